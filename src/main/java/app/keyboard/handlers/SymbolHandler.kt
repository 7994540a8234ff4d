package app.keyboard.handlers

import com.sx.aikeyboard.keyboard.container.SymbolsPanel

/**
 * Commits a symbol picked in the symbol panel through the keyboard view.
 */
class SymbolHandler(
    val host: SymbolsPanel,
    val indexKind: Int
) : Function2<String, Int, Unit> {
    override fun invoke(symbol: String, position: Int) {
        // Both branches commit the symbol the same way; indexKind does not change the result.
        when (indexKind) {
            0 -> host.commitSymbol(symbol)
            else -> host.commitSymbol(symbol)
        }
    }
}
