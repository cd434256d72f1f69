/*
 * Maps each calculator button, by its action number, to an edit of the tvResult text. Most numbers
 * append one symbol through press, 0 clears the display, 10 deletes the last character and 9
 * evaluates. Any number above 17 presses 5. Evaluation removes whitespace, passes the text through
 * AppUtil.calculateProductDivide and then calculateSum, and writes the Double back as text.
 */
package app.hidden.handlers

import android.view.View
import app.dialog.AppUtil
import com.ralterix.hidden.ui.CalculatorActivity

class CalculatorClickListener(
    val calculator: CalculatorActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> calculator.mDataBinding.tvResult.setText(null)
            1 -> calculator.press("6")
            2 -> calculator.press("-")
            3 -> calculator.press("1")
            4 -> calculator.press("2")
            5 -> calculator.press("3")
            6 -> calculator.press("+")
            7 -> calculator.press("0")
            8 -> calculator.press(".")
            9 -> {
                val text = calculator.mDataBinding.tvResult.text.toString()
                // An empty display evaluates to 0.0, so pressing equals on nothing shows 0.0.
                var result = 0.0
                if (text.isNotEmpty()) {
                    try {
                        // Whitespace is removed before parsing. If parsing throws, result is NaN,
                        // so the display shows 错误.
                        val expression = Regex("\\s+").replace(text, "")
                        result = AppUtil.calculateSum(AppUtil.calculateProductDivide(expression))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result = Double.NaN
                    }
                }
                // Double.toString gives Infinity, -Infinity or NaN for such results, and each is
                // shown as 错误, so -Infinity becomes -错误. Whole results keep a trailing .0, so 1+2
                // shows 3.0.
                calculator.mDataBinding.tvResult.setText(
                    result.toString()
                        .replace("Infinity", "错误")
                        .replace("NaN", "错误")
                )
            }
            10 -> {
                val text = calculator.mDataBinding.tvResult.text.toString()
                if (text.isNotEmpty()) {
                    // Drops exactly one character. An empty display is left as it is, so the
                    // substring end never goes below zero.
                    val trimmed = text.substring(0, text.length - 1)
                    calculator.mDataBinding.tvResult.setText(trimmed)
                }
            }
            11 -> calculator.press("%")
            12 -> calculator.press("÷")
            13 -> calculator.press("7")
            14 -> calculator.press("8")
            15 -> calculator.press("9")
            16 -> calculator.press("×")
            17 -> calculator.press("4")
            else -> calculator.press("5")
        }
    }
}
