package com.sx.aikeyboard.ui.fragment.symbol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.sx.aikeyboard.database.DataBaseKT

/**
 * The settings page of the keyboard's side symbol lists (settings_nav's sidebarSymbolFragment):
 * its "type" argument is 1 for the number symbols and 0 for the pinyin ones.
 */
class SidebarSymbolFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dao = DataBaseKT.instance.sideSymbolDao()
        val symbols = if (arguments?.getInt("type") == 1) dao.getNumberSymbols() else dao.getPinyinSymbols()
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, symbols.map { it.symbolValue })
        }
    }
}
