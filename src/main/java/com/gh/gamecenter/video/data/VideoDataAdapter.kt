/*
 * Shows video statistics in a RecyclerView as an overview card followed by line charts. submitData
 * replaces the whole list, and each item's view type depends on which of its fields is set;
 * onCreateViewHolder inflates the matching binding and onBindViewHolder fills it. For a chart
 * item, an ordered label-to-count map is split into two parallel lists. setupLineChart then plots
 * the values against their indices, so the X-axis formatter turns indices back into labels and the
 * Y scale comes from the largest value rounded down to its leading digit.
 */
package com.gh.gamecenter.video.data

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.SpanTextBuilder
import com.gh.common.view.CustomMarkerView
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.databinding.ChartPageBinding
import com.gh.gamecenter.databinding.VideoDataOverViewBinding
import com.gh.gamecenter.entity.VideoDataItem
import com.ghyx.game.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.fenrovio.assistant.HaloApp

/**
 * The video data page: an overview card and two line charts (fans, daily plays). The fragment
 * always hands over the whole list, so the adapter keeps a plain copy and redraws.
 */
class VideoDataAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The adapter's own copy of the items; it is replaced wholesale on each submitData, so later
     * changes to the caller's list do not affect it.
     */
    private val mData = ArrayList<VideoDataItem>()

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The checks run in order, so an item with an overview is type 0 even if other fields are set.
     * An item with no overview and no fans data falls to type 2, which is read as play data.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mData[position]
        return when {
            item.videoDataOverView != null -> {
                0
            }
            item.videoFans != null -> {
                1
            }
            else -> {
                2
            }
        }
    }

    /**
     * A null list leaves the adapter empty; the whole list is redrawn rather than diffed.
     */
    fun submitData(data: List<VideoDataItem>?) {
        mData.clear()
        data?.let { mData.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mData[position]
        when (holder) {
            is OverviewViewHolder -> {
                holder.binding.videoData = item.videoDataOverView
                // Colours the characters between indices 3 and 8 of the text, which is the stretch
                // holding the time.
                holder.binding.updateTimeTv.text = SpanTextBuilder("每天 10:00 更新昨日数据").colorBetween(HaloApp.getInstance().application, 3, 8, R.color.text_FEDD26).build()
            }
            is FansChartViewHolder -> {
                holder.binding.chartTitleTv.text = "粉丝量"
                // The non-null assertion relies on getItemViewType having returned 1 only when
                // videoFans is set.
                val (list, listY) = splitEntries(item.videoFans!!)
                setupLineChart(holder.binding.lineChart,list,listY)
            }
            is PlayChartViewHolder -> {
                holder.binding.chartTitleTv.text = "日播放量"
                // This holder type is the fallback, so an item with neither overview, fans nor
                // play data throws a NullPointerException here.
                val (list, listY) = splitEntries(item.videoPlay!!)
                setupLineChart(holder.binding.lineChart,list,listY)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<VideoDataOverViewBinding>(mLayoutInflater, R.layout.item_video_data_overview, parent, false)
                OverviewViewHolder(binding)
            }
            1 -> {
                val binding = DataBindingUtil.inflate<ChartPageBinding>(mLayoutInflater, R.layout.item_video_data_chart, parent, false)
                FansChartViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ChartPageBinding>(mLayoutInflater, R.layout.item_video_data_chart, parent, false)
                PlayChartViewHolder(binding)
            }
        }
    }

    /**
     * The map's insertion order becomes the order of points along the X axis, and the two returned
     * lists stay index-aligned.
     */
    private fun splitEntries(fans: LinkedHashMap<String, Int>): Pair<ArrayList<String>, ArrayList<Int>> {
        val listX = arrayListOf<String>()
        val listY = arrayListOf<Int>()
        for ((key, value) in fans) {
            listX.add(key)
            listY.add(value)
        }
        return Pair(listX, listY)
    }

    class OverviewViewHolder(val binding: VideoDataOverViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both chart holders share one layout and binding; the separate classes only let
     * onBindViewHolder choose which data field to plot.
     */
    class FansChartViewHolder(val binding: ChartPageBinding) : RecyclerView.ViewHolder(binding.root)

    class PlayChartViewHolder(val binding: ChartPageBinding) : RecyclerView.ViewHolder(binding.root)


    private fun setupLineChart(chart: LineChart, xDatas: ArrayList<String>, yDatas: ArrayList<Int>) {
        /**
         * Recycled holders still carry the previous chart, so it is cleared before being rebuilt.
         */
        chart.clear()

        val listEntries = ArrayList<Entry>()
        /**
         * X values are positions 0, 1, 2 and so on rather than dates; XAxisDateFormatter maps each
         * position back to its label.
         */
        for ((index, data) in yDatas.withIndex()) {
            val entry = Entry(index.toFloat(), data.toFloat())
            listEntries.add(entry)
        }

        val lineDataSet = LineDataSet(listEntries, "")
        val color = ContextCompat.getColor(mContext, R.color.text_2E96FF)
        lineDataSet.setColor(color)// 设置曲线颜色
        lineDataSet.setLineWidth(2f)// 设置线宽
        lineDataSet.setDrawCircleHole(true)// 显示空心圆点
        lineDataSet.setDrawCircles(true)// 显示实心圆点
        lineDataSet.setCircleHoleRadius(1.5f)// 空心圆弧宽度
        lineDataSet.setCircleRadius(4f)// 外圆半径
        val circleColor = ContextCompat.getColor(mContext, R.color.text_FFB84F)
        lineDataSet.setCircleColor(circleColor)// 外圆颜色
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)// 设置曲线展示为水平贝塞尔曲线
        lineDataSet.setDrawHorizontalHighlightIndicator(false)// 只保留竖直方向的高亮线
        lineDataSet.enableDashedHighlightLine(20f, 10f, 0f)// 设置虚线样式
        lineDataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.text_FFEACC))// 虚线颜色
        lineDataSet.setHighlightLineWidth(1f)// 虚线宽度
        lineDataSet.setDrawFilled(true)// 展示曲线阴影
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_chart_fill))// 曲线阴影颜色

        /*
         * 坐标轴
         */
        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)// 设置X轴数据在底部（此时顶部为false）
        xAxis.setGranularity(1f)// 设置X轴坐标之间最小的间隔
        /**
         * Asks for one label per data point, matching the granularity of 1.
         */
        xAxis.setLabelCount(xDatas.size)
        xAxis.setDrawGridLines(false)// 不显示X轴方向的网格线
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))// 字体颜色
        xAxis.setTextSize(10f)// 坐标轴字体大小
        xAxis.setYOffset(14f)// 刻度文字与X轴的间距
        xAxis.setAxisLineWidth(2f)// 轴线大小
        xAxis.setAxisLineColor(ContextCompat.getColor(mContext, R.color.text_f5f5f5))// 轴线颜色

        // 设置X轴显示值格式
        xAxis.setValueFormatter(XAxisDateFormatter(xDatas))

        val yAxisLeft = chart.axisLeft
        val yAxisRight = chart.axisRight
        yAxisRight.setEnabled(false)// 右边坐标轴不显示
        yAxisLeft.setDrawAxisLine(false)// 不画Y轴轴线
        yAxisLeft.setDrawGridLines(true)// 显示Y轴方向的网格线
        yAxisLeft.setGridColor(ContextCompat.getColor(mContext, R.color.text_f5f5f5))// 网格线颜色
        yAxisLeft.setGridLineWidth(1f)// 网格线宽度
        /**
         * With values 1200, 3456 and 800 the maximum is 3456, so the interval is 3000 and the axis
         * runs from just below 0 to 6000. Forcing three labels gives the ticks 0, 3000 and 6000.
         * Because the leading digit is only rounded down, the maximum never exceeds twice the
         * interval. An empty list or an all-zero list gives an interval of 1 and an axis up to 2.
         */
        val maxVal = yDatas.maxOrNull() ?: 0
        var intervalVal = roundToLeadingDigit(maxVal)
        if(intervalVal == 0){
            intervalVal = 1
        }
        yAxisLeft.setGranularity(intervalVal.toFloat())//刻度间隔
        yAxisLeft.setLabelCount(3, true)// 设置显示刻度数量(此处会进行一个运算)
        /**
         * The -0.01 minimum is passed through ceil in YAxisIntegerFormatter, so the bottom label
         * still reads 0.
         */
        yAxisLeft.setAxisMinimum(-0.01f)// Y轴最小显示位置
        yAxisLeft.setAxisMaximum(2 * intervalVal.toFloat())// Y轴最大显示位置。 屏幕高度约 max = 2 * interval
        yAxisLeft.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))// 字体颜色
        yAxisLeft.setTextSize(11f)// 坐标轴字体大小
        yAxisLeft.setXOffset(8f)// 刻度文字与Y轴的间距
        yAxisLeft.setValueFormatter(YAxisIntegerFormatter())

        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)// 不显示数值

        val legend = chart.legend
        legend.setEnabled(false)

        val description = Description()
        description.setEnabled(false)
        chart.description = description

        val mv = CustomMarkerView(mContext)
        mv.setChartView(chart)
        chart.marker = mv

        chart.setDrawBorders(false)// 不显示外边框
        chart.setScaleEnabled(false)// 禁止缩放
        chart.setNoDataText("暂无数据")
        chart.setExtraBottomOffset(1f)

        chart.data = lineData
        /**
         * Both axes animate over 500 ms each time the chart is bound.
         */
        chart.animateXY(500, 500)
    }

    /**
     * Rounds up, so a tick computed as 2999.99 reads 3000 and -0.01 reads 0.
     */
    class YAxisIntegerFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String = Math.ceil(value.toDouble()).toInt().toString()
    }

    class XAxisDateFormatter(private val datasX:ArrayList<String>):ValueFormatter(){
        override fun getFormattedValue(value: Float): String {
            // The modulo keeps any axis value inside the label list, and toInt truncates
            // fractions. For example, 2.0 with five labels picks index 2.
            val index = value % datasX.size
            val formatDate = datasX[index.toInt()]
            // Labels must have at least two numeric parts separated by a slash, otherwise indexing
            // or toInt throws. Parsing drops leading zeros, so "08/05" is shown as "8/5", and any
            // later parts are ignored.
            val dates = formatDate.split("/")
            return "${dates[0].toInt()}/${dates[1].toInt()}"
        }
    }

    // 传最大值
    private fun roundToLeadingDigit(value: Int): Int{
        val standardValue = value.toString()
        val stringBuffer = StringBuffer()
        for ((index, item) in standardValue.withIndex()){
            if (index == 0){
                stringBuffer.append(item)
            }else{
                stringBuffer.append("0")
            }
        }
        return stringBuffer.toString().toInt()
    }
}
