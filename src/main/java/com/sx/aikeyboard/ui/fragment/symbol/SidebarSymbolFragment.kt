package com.sx.aikeyboard.ui.fragment.symbol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.sx.aikeyboard.database.DataBaseKT
import com.sx.aikeyboard.utils.thread.BackgroundExecutor

/**
 * The settings page of the keyboard's side symbol lists (settings_nav's sidebarSymbolFragment):
 * its "type" argument is 1 for the number symbols and 0 for the pinyin ones.
 */
class SidebarSymbolFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dao = DataBaseKT.instance.sideSymbolDao()
        val read = { (if (arguments?.getInt("type") == 1) dao.getNumberSymbols() else dao.getPinyinSymbols()).map { it.symbolValue } }
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, read())
            // That first read opened the database, which on a fresh install queues its seeding on
            // BackgroundExecutor; a read queued after it shows the seeded rows.
            BackgroundExecutor.executor!!.execute {
                val symbols = read()
                post { adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, symbols) }
            }
        }
    }
}
