/*
 * Builds a portrait intraday page: a line panel above a volume panel under rootView, weighted 60
 * and 40. The line panel holds a value label and the main cursor series. The volume panel holds a
 * y axis and a value label, grouped in a right region, plus a volume series. initView gives each
 * element its host and layout, places it in the tree and registers it with addComponent. It then
 * hangs axis labels, a bottom divider and a legend on the series. onPageFinishInflate installs
 * rootView through setRootView.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.DataAxis;
import unnamed.ValueLabel;
import unnamed.LayoutDimens;
import unnamed.IndicatorLegend;
import unnamed.ElementType;
import unnamed.Divider;
import unnamed.ElementSeries;
import unnamed.AxisLabel;
import unnamed.Orientation;
import unnamed.Side;
import unnamed.ChartHost;
import unnamed.LayoutNode;
import unnamed.LayoutParams;
import unnamed.LineChartPanel;
import unnamed.VolumeChartPanel;

public class FenshiVerticalPage extends CurveSurfaceView {

    /**
     * Filled by initView and given to setRootView. It is assigned only after the CurveSurfaceView
     * constructor returns.
     */
    public LayoutNode rootView = new LayoutNode();

    public FenshiVerticalPage(Context context) {
        super(context);
    }

    public FenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FenshiVerticalPage(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    
    @Override
    public void initView() {
        
        // Period 2 is passed to both panels, and to the VolumeChartPanel constructor as well.
        this.curvePeriod = 2;
        
        int[] layoutDimens = LayoutDimens.VALUES;
        
        LineChartPanel linePanel = new LineChartPanel();
        linePanel.setLayoutMode(1);
        linePanel.setCurvePeriod(curvePeriod);
        LayoutParams linePanelParams = new LayoutParams();
        // 60 here plus 40 on the volume panel totals 100, so a proportional split would give this
        // panel 60 percent.
        linePanelParams.weight = 60;
        // -1 fills the parent, -2 wraps the content
        linePanelParams.width = -1;
        linePanelParams.height = -1;
        linePanel.setLayoutParams(linePanelParams);
        
        ValueLabel linePricelabel = new ValueLabel();
        linePricelabel.setDisplayMode(0);
        LayoutParams linePricelabelParams = new LayoutParams();
        linePricelabelParams.width = -1;
        linePricelabelParams.height = -2;
        linePricelabelParams.leftMargin = 5;
        linePricelabel.setLayoutParams(linePricelabelParams);
        linePricelabel.setTextSize(layoutDimens[4]);
        linePricelabel.setHost(linePanel);
        
        ElementSeries lineCursor = new ElementSeries(ElementType.Cursor, 4, 4, true);
        LayoutParams cursorParams = new LayoutParams();
        cursorParams.height = -1;
        cursorParams.width = -1;
        // Fixed margins of 10/10/10/5 with padding 30 left and 10 bottom, where other pages use
        // layoutDimens[0] as the left margin. The volume series also uses left margin 10, so the
        // two plots share a left edge.
        cursorParams.leftMargin = 10;
        cursorParams.bottomMargin = 10;
        cursorParams.topMargin = 10;
        cursorParams.rightMargin = 5;
        cursorParams.leftPadding = 30;
        cursorParams.bottomPadding = 10;
        lineCursor.setLayoutParams(cursorParams);
        lineCursor.setElementId(6);
        lineCursor.setDataSource(linePanel);
        lineCursor.setCursorEnabled(true);
        lineCursor.setHost(linePanel);
        // The series is registered before the label. The label is added to the tree first, though,
        // so it comes before the series in the panel's children.
        linePanel.addComponent(lineCursor);
        
        linePanel.addChild((ChartHost) linePricelabel);
        linePanel.addChild(lineCursor);
        linePanel.addComponent(linePricelabel);
        
        AxisLabel xAxisTimeLabel = new AxisLabel(3, Orientation.VERTICAL, false, false);
        xAxisTimeLabel.setLayoutParams(new LayoutParams());
        xAxisTimeLabel.setHost(linePanel);
        // Left-aligned here; the landscape page right-aligns the same label.
        xAxisTimeLabel.setTextAlign(Paint.Align.LEFT);
        xAxisTimeLabel.setTextSize((float) layoutDimens[3]);
        lineCursor.addAxisLabel(xAxisTimeLabel);
        
        AxisLabel xAxisNumericLabel = new AxisLabel(3, Orientation.VERTICAL, false, true);
        xAxisNumericLabel.setLayoutParams(new LayoutParams());
        xAxisNumericLabel.setHost(linePanel);
        xAxisNumericLabel.setHighlight(true);
        xAxisNumericLabel.setSide(Side.RIGHT);
        xAxisNumericLabel.setPrecision(1);
        xAxisNumericLabel.setTextSize((float) layoutDimens[3]);
        lineCursor.addAxisLabel(xAxisNumericLabel);
        
        VolumeChartPanel volumePanel = new VolumeChartPanel(curvePeriod);
        volumePanel.setLayoutMode(1);
        volumePanel.setCurvePeriod(curvePeriod);
        LayoutParams volumePanelParams = new LayoutParams();
        volumePanelParams.weight = 40;
        volumePanelParams.width = -1;
        volumePanelParams.height = -1;
        volumePanel.setLayoutParams(volumePanelParams);

        DataAxis volumeYAxis = new DataAxis();
        volumeYAxis.setLabelText("");
        volumeYAxis.setElementId(3);
        LayoutParams volumeYAxisParams = new LayoutParams();
        volumeYAxisParams.width = layoutDimens[0];
        volumeYAxisParams.height = layoutDimens[1];
        volumeYAxis.setLayoutParams(volumeYAxisParams);
        volumeYAxis.setHost(volumePanel);
        volumeYAxis.setTextSize(layoutDimens[2]);
        volumeYAxis.setDataSource(volumePanel);
        
        ValueLabel volumePricelabel = new ValueLabel();
        volumePricelabel.setDisplayMode(0);
        LayoutParams volumePricelabelParams = new LayoutParams();
        volumePricelabelParams.width = -1;
        volumePricelabelParams.height = -2;
        volumePricelabel.setLayoutParams(volumePricelabelParams);
        volumePricelabel.setHost(volumePanel);
        volumePricelabel.setTextSize(layoutDimens[4]);
        
        // Both are registered before they are placed in volumeRightRegion; registering and placing
        // are independent steps.
        volumePanel.addComponent(volumeYAxis);
        volumePanel.addComponent(volumePricelabel);
        
        LayoutNode volumeRightRegion = new LayoutNode();
        volumeRightRegion.setLayoutMode(2);
        LayoutParams volumeRightRegionParams = new LayoutParams();
        volumeRightRegionParams.height = -2;
        volumeRightRegionParams.width = -1;
        volumeRightRegion.setLayoutParams(volumeRightRegionParams);
        volumeRightRegion.addChild(volumeYAxis);
        volumeRightRegion.addChild(volumePricelabel);
        
        volumePanel.addChild(volumeRightRegion);
        ElementSeries volumeCursor = new ElementSeries(ElementType.Line, 2, 4, true);
        LayoutParams volumeCursorParams = new LayoutParams();
        volumeCursorParams.height = -1;
        volumeCursorParams.width = -1;
        volumeCursorParams.topMargin = 5;
        // Right margin layoutDimens[6] + 5, the widest of the volume series on these pages.
        volumeCursorParams.rightMargin = layoutDimens[6] + 5;
        volumeCursorParams.leftMargin = 10;
        volumeCursorParams.bottomMargin = 10;
        volumeCursor.setElementId(4);
        volumeCursor.setLayoutParams(volumeCursorParams);
        volumeCursor.setHost(volumePanel);
        volumeCursor.setCursorEnabled(false);
        volumeCursor.setDataSource(volumePanel);
        volumePanel.addChild(volumeCursor);
        volumePanel.addComponent(volumeCursor);
        
        AxisLabel volumeCursorYLabel = new AxisLabel(1, Orientation.VERTICAL, true, false);
        volumeCursorYLabel.setLayoutParams(new LayoutParams());
        volumeCursorYLabel.setHost(volumePanel);
        // Left-aligned text with the unit shown.
        volumeCursorYLabel.setTextAlign(Paint.Align.LEFT);
        volumeCursorYLabel.setShowUnit(true);
        volumeCursorYLabel.setTextSize((float) layoutDimens[3]);
        volumeCursor.addAxisLabel(volumeCursorYLabel);
        
        // Type 3 here, where the k-line and landscape pages use 2 for the horizontal volume label.
        // It is disabled.
        AxisLabel volumeCursorXLabel = new AxisLabel(3, Orientation.HORIZONTAL, true, false);
        volumeCursorXLabel.setLayoutParams(new LayoutParams());
        volumeCursorXLabel.setHost(volumePanel);
        volumeCursorXLabel.setEnabled(false);
        volumeCursorXLabel.setTextSize((float) layoutDimens[3]);
        volumeCursor.addAxisLabel(volumeCursorXLabel);
        
        Divider volumeCursorDivider = new Divider(1);
        volumeCursorDivider.setHost(volumePanel);
        volumeCursorDivider.setTextSize(layoutDimens[5]);
        volumeCursor.setBottomDivider(volumeCursorDivider);
        
        IndicatorLegend volumeIndicatorLegend = new IndicatorLegend();
        volumeIndicatorLegend.setHost(volumePanel);
        volumeIndicatorLegend.setLayoutParams(new LayoutParams());
        volumeCursor.setLegend(volumeIndicatorLegend);

        rootView.setLayoutMode(1);
        LayoutParams klineRootViewParams = new LayoutParams();
        klineRootViewParams.width = -1;
        klineRootViewParams.height = -1;
        rootView.setLayoutParams(klineRootViewParams);
        
        rootView.addChild(linePanel);
        rootView.addChild(volumePanel);
    }
    
    @Override
    public void onPageFinishInflate() {
        super.onPageFinishInflate();
        // Calls the base method first, then installs the tree built in initView.
        setRootView(rootView);
    }
}
