/*
 * Draws a vertical letter index along the view's right edge and tracks a finger dragged over it. A
 * touch near the edge animates a ratio toward 1, which slides out a bump and a circle at the
 * finger's height. Moving picks the letter under the finger, reports it to the listener and shows
 * it in the circle. Lifting the finger animates the ratio back to 0. onMeasure must run before
 * drawing or touch, since both use the height, row height and column centre it sets. When no drag
 * is active, the row set through setSelectLetter is drawn highlighted.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import app.dialog.PrivacyDialogHelper
import com.ralterix.hidden.ui.AddApplicationActivity
import com.xnxzmkj.xhide.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class SideBarView(activity: AddApplicationActivity, initialLetters: Array<String>) : View(activity, null) {
    /**
     * Default letters from resources; init replaces them with initialLetters.
     */
    private var letters: Array<String> = resources.getStringArray(R.array.SideBarLetters)
    /**
     * Shared paint that onDraw resets and reconfigures for the background, each letter and the
     * highlight text.
     */
    private val backgroundPaint = Paint()
    /**
     * Large paint used only for the letter inside the sliding circle.
     */
    private val letterPaint = Paint()
    /**
     * Fills both the bump and the circle in the selected colour.
     */
    private val highlightPaint = Paint()
    /**
     * Rebuilt every frame. It is also cut out of the circle path.
     */
    private val arrowPath = Path()

    private val circlePath = Path()

    // 资源配置
    private val bubbleRadius = (10 * resources.displayMetrics.scaledDensity + 0.5f).toInt()
    /**
     * Rounds sp to px in the same way as bubbleRadius: 40 sp at scaledDensity 2 gives 80.5,
     * truncated to 80. The strip's own letters use bubbleRadius as their text size instead.
     */
    private val textSize = (40 * resources.displayMetrics.scaledDensity + 0.5f).toInt()
    private val arrowSize = PrivacyDialogHelper.dpToPx(20)
    private val circleRadius = PrivacyDialogHelper.dpToPx(32)
    /**
     * Each colour parse is wrapped, so a string that fails to parse falls back to black instead of
     * throwing.
     */
    private val selectedColor = try {
        "#0256FF".toColorInt()
    } catch (e: Exception) {
        Color.BLACK
    }

    private val textColor = try {
        "#3D3D3D".toColorInt()
    } catch (e: Exception) {
        Color.BLACK
    }

    private val selectedTextColor = try {
        "#FFFFFF".toColorInt()
    } catch (e: Exception) {
        Color.BLACK
    }

    /**
     * Fully transparent, so the strip's rounded background paints nothing visible.
     */
    private val backgroundColor = try {
        "#00000000".toColorInt()
    } catch (e: Exception) {
        Color.BLACK
    }

    /**
     * Subtracted from the height before it is split into rows, and twice this value offsets each
     * letter's baseline.
     */
    private val topPadding = PrivacyDialogHelper.dpToPx(10)

    // 状态管理
    private var selectedIndex = 0
    /**
     * Row under the finger during a drag, or -1 when there is none. A value of -1 makes onDraw
     * show the selectedIndex highlight.
     */
    private var activeIndex = -1
    /**
     * lastIndex and currentIndex are recomputed on every touch event. lastIndex holds activeIndex
     * as it was before the event.
     */
    private var lastIndex = DEFAULT_VALUE
    private var currentIndex = DEFAULT_VALUE

    // 布局参数
    private var viewWidth = 0
    private var viewHeight = 0
    private var itemHeight = 0
    /**
     * Last finger y in pixels. The bump and circle centre on it, and they stay there after release
     * while they animate away.
     */
    private var touchY = 0

    var ratioAnimator: ValueAnimator? = null
    /**
     * At 0 the bump and circle are hidden; at 1 they are fully extended.
     */
    private var animRatio = 0f
    private var centerX = 0f
    /**
     * Set in onDraw and reused there to place the circle's letter.
     */
    private var circleX = 0f

    init {
        // 初始化画笔
        highlightPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = selectedColor
        }

        letterPaint.apply {
            isAntiAlias = true
            color = selectedTextColor
            style = Paint.Style.FILL
            this.textSize = this@SideBarView.textSize.toFloat()
            textAlign = Paint.Align.CENTER
        }
        letters = initialLetters
    }

    /** 比例动画 **/
    fun animateRatio(vararg values: Float) {
        // One animator is reused; cancel() stops any running animation before new values are set,
        // and the previous update listener goes so that one listener runs.
        if (ratioAnimator == null) {
            // Created lazily on the first call.
            ratioAnimator = ValueAnimator()
        }
        ratioAnimator!!.run {
            cancel()
            removeAllUpdateListeners()
            // Callers pass (animRatio, target), so a new animation starts from wherever the
            // previous one stopped.
            setFloatValues(*values)
            addUpdateListener { animator ->
                animRatio = animator.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Maps y to a row by its fraction of the full height: with 26 letters and a 1300 px view, y =
     * 650 gives (650 / 1300) * 26 = 13. Only rows inside letters.indices are reported.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val y = event.y
        val x = event.x
        lastIndex = activeIndex
        currentIndex = ((y / viewHeight) * letters.size).toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Refuses gestures that start left of a band arrowSize * 2 wide at the right edge;
                // with arrowSize 60, x must be at least viewWidth - 120. Returning false here
                // means the rest of that gesture is not delivered.
                if (x < viewWidth - arrowSize * 2) {
                    return false
                }
                touchY = y.toInt()
                // Starts extending from the current ratio. No letter is reported on down, only on
                // move.
                animateRatio(animRatio, 1f)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                touchY = y.toInt()
                // Reports only when the row differs from the previous active one, so the listener
                // fires once per row crossed rather than once per move.
                if (lastIndex != currentIndex && currentIndex in letters.indices) {
                    activeIndex = currentIndex
                    letterChangeListener?.onLetterChanged(letters[currentIndex])
                }
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Retracts from the current ratio. Clearing activeIndex brings back the
                // selectedIndex highlight.
                animateRatio(animRatio, 0f)
                activeIndex = -1
                return true
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景
        val backgroundRect = RectF().apply {
            // Rounded column centred on centerX, bubbleRadius wide on each side and inset half a
            // radius at top and bottom.
            left = centerX - bubbleRadius
            right = centerX + bubbleRadius
            top = bubbleRadius * 0.5f
            bottom = viewHeight - bubbleRadius * 0.5f
        }

        backgroundPaint.apply {
            reset()
            style = Paint.Style.FILL
            color = backgroundColor
            isAntiAlias = true
        }
        canvas.drawRoundRect(backgroundRect, bubbleRadius.toFloat(), bubbleRadius.toFloat(), backgroundPaint)
        backgroundPaint.apply {
            reset()
            style = Paint.Style.STROKE
            color = backgroundColor
            isAntiAlias = true
        }
        canvas.drawRoundRect(backgroundRect, bubbleRadius.toFloat(), bubbleRadius.toFloat(), backgroundPaint)

        // 绘制字母
        letters.forEachIndexed { index, letter ->
            backgroundPaint.apply {
                reset()
                color = textColor
                isAntiAlias = true
                this.textSize = bubbleRadius.toFloat()
                textAlign = Paint.Align.CENTER
                typeface = Typeface.DEFAULT_BOLD
            }

            // Baselines step by itemHeight from 2 * topPadding: with itemHeight 50 and topPadding
            // 30, row 3 sits at 50 * 3 + 60 = 210.
            val yPos = itemHeight * index + topPadding * 2f
            // The active row is skipped here and drawn over the circle's area instead.
            if (index != activeIndex) {
                canvas.drawText(letter, centerX, yPos, backgroundPaint)
            }
        }

        // 绘制选中状态
        if (activeIndex == -1) {
            // An out-of-range selectedIndex falls back to row 0, and the text drawn below does the
            // same.
            val selectY = if (selectedIndex in letters.indices) {
                itemHeight * selectedIndex + topPadding * 2f
            } else {
                topPadding * 2f
            }

            // 绘制高亮矩形
            RectF().apply {
                // The pill runs from one radius above the baseline to 0.3 radius below it, and
                // 1/1.5 radius to each side of the centre.
                left = centerX - bubbleRadius / 1.5f
                right = centerX + bubbleRadius / 1.5f
                top = selectY - bubbleRadius
                bottom = selectY + bubbleRadius * 0.3f

                backgroundPaint.apply {
                    style = Paint.Style.FILL
                    color = selectedColor
                    isAntiAlias = true
                }
                canvas.drawRoundRect(this, bubbleRadius.toFloat(), bubbleRadius.toFloat(), backgroundPaint)
            }

            // 绘制选中文字
            backgroundPaint.apply {
                reset()
                color = selectedTextColor
                textSize = bubbleRadius.toFloat()
                textAlign = Paint.Align.CENTER
                canvas.drawText(letters[if (selectedIndex in letters.indices) selectedIndex else 0], centerX, selectY, backgroundPaint)
            }
        }

        // 右侧凸起效果
        arrowPath.apply {
            reset()
            moveTo(viewWidth.toFloat(), touchY - arrowSize * 3f)
            val topY = touchY - arrowSize * 2
            // The bump's leftward reach scales with animRatio, so at 0 every point lies on the
            // right edge. At ratio 1 with arrowSize 60 and viewWidth 1000, leftX = 1000 - 0.707 *
            // 60 = 957.57, which truncates to 957.
            val leftX = (viewWidth - (cos(Math.PI / 4) * arrowSize) * animRatio).toInt().toFloat()
            quadTo(
                viewWidth.toFloat(), topY.toFloat(),
                leftX, (sin(Math.PI / 4) * arrowSize + topY).toInt().toFloat()
            )
            // sin(π/2) is 1, so this control point sits 2 * arrowSize * animRatio left of the edge
            // at the finger's height and forms the bump's tip.
            val controlX = (viewWidth - (sin(Math.PI / 2) * (2f * arrowSize)) * animRatio).toInt()
            val bottomY = touchY + arrowSize * 2

            quadTo(
                controlX.toFloat(), touchY.toFloat(),
                leftX, (bottomY - cos(Math.PI / 4) * arrowSize).toInt().toFloat()
            )

            quadTo(
                viewWidth.toFloat(), bottomY.toFloat(),
                viewWidth.toFloat(), arrowSize + bottomY.toFloat()
            )
            close()
        }

        canvas.drawPath(arrowPath, highlightPaint)

        // 圆环效果
        circleX = viewWidth + circleRadius - (circleRadius * 3 + arrowSize * 3) * animRatio
        circlePath.apply {
            reset()
            addCircle(circleX, touchY.toFloat(), circleRadius.toFloat(), Path.Direction.CW)
            // Removes the bump's area from the circle, so the overlapping area is painted only
            // once.
            op(arrowPath, Path.Op.DIFFERENCE)
            close()
        }
        canvas.drawPath(circlePath, highlightPaint)

        // 在圆圈上写字
        if (activeIndex != -1) {
            backgroundPaint.apply {
                reset()
                color = selectedTextColor
                textSize = bubbleRadius.toFloat()
                textAlign = Paint.Align.CENTER
            }
            // The baseline is lowered by half the font's top-to-bottom span: with top -30 and
            // bottom 8, abs(-8 + 30) / 2 = 11.
            canvas.drawText(letters[activeIndex], centerX, touchY.toFloat() + abs(-backgroundPaint.fontMetrics.bottom - backgroundPaint.fontMetrics.top) / 2, backgroundPaint)
            if (animRatio > 0f) {
                canvas.drawText(
                    letters[activeIndex],
                    circleX,
                    touchY.toFloat() + abs(-letterPaint.fontMetrics.bottom - letterPaint.fontMetrics.top) / 2,
                    letterPaint
                )
            }
        }
    }

    /**
     * Takes the height from the spec rather than measuredHeight. The row height uses integer
     * division of the height left after topPadding: (1300 - 30) / 26 = 48. letters must not be
     * empty, because its size is the divisor. centerX puts the letter column 1.5 bubbleRadius in
     * from the right edge.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = measuredWidth

        // 计算每个字母的高度
        itemHeight = (viewHeight - topPadding) / letters.size

        // 计算中心位置
        centerX = viewWidth - bubbleRadius * 1.5f
    }

    fun setOnLetterChangeListener(onLetterChangeListener: LetterChangeListener) {
        this.letterChangeListener = onLetterChangeListener
    }

    /**
     * Takes a row index, not a letter. Out-of-range values are drawn as row 0.
     */
    fun setSelectLetter(letter: Int) {
        selectedIndex = letter
        invalidate()
    }

    private var letterChangeListener: LetterChangeListener? = null

    companion object {
        /**
         * Seeds lastIndex and currentIndex before the first touch.
         */
        const val DEFAULT_VALUE = 0
    }
}
