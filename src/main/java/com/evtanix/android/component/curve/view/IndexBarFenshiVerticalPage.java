/*
 * Builds a compact intraday bar page: a line panel and a volume panel under rootView, sized by the
 * topPanelHeight and bottomPanelHeight fields. Each panel holds one series, created with a null
 * element type, that is both registered with addComponent and placed with addChild, and that
 * carries its axis labels. The volume panel also holds a value label ahead of its series.
 * onPageFinishInflate installs rootView through setRootView.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import unnamed.ValueLabel;
import unnamed.LayoutDimens;
import unnamed.ElementSeries;
import unnamed.AxisLabel;
import unnamed.Orientation;
import unnamed.ChartHost;
import unnamed.LayoutNode;
import unnamed.LayoutParams;
import unnamed.LineChartPanel;
import unnamed.VolumeChartPanel;

public class IndexBarFenshiVerticalPage extends CurveSurfaceView {
    /**
     * Filled by initView and given to setRootView. It is assigned only after the CurveSurfaceView
     * constructor returns.
     */
    public LayoutNode rootView = new LayoutNode();

    public IndexBarFenshiVerticalPage(Context context) {
        super(context);
    }

    public IndexBarFenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public IndexBarFenshiVerticalPage(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    
    @Override
    public void initView() {
        
        // Period 10 goes to both panels and to the VolumeChartPanel constructor.
        this.curvePeriod = 10;
        
        int[] layoutDimens = LayoutDimens.VALUES;
        
        LineChartPanel linePanel = new LineChartPanel();
        linePanel.setLayoutMode(1);
        linePanel.setCurvePeriod(curvePeriod);
        LayoutParams linePanelParams = new LayoutParams();
        // The weight comes from topPanelHeight (66). It pairs with bottomPanelHeight (34) on the
        // volume panel, a total of 100.
        linePanelParams.weight = topPanelHeight;
        // -1 fills the parent, -2 wraps the content
        linePanelParams.width = -1;
        linePanelParams.height = -1;
        linePanel.setLayoutParams(linePanelParams);

        // The element type is passed as null, where the other pages pass Cursor or Line. The
        // remaining flags (4, 4, true) match the fenshi line series.
        ElementSeries lineCursor = new ElementSeries(null, 4, 4, true);
        LayoutParams cursorParams = new LayoutParams();
        cursorParams.height = -1;
        cursorParams.width = -1;
        cursorParams.leftMargin = layoutDimens[0];
        cursorParams.bottomMargin = 10;
        cursorParams.topMargin = 5;
        cursorParams.rightMargin = 5;
        cursorParams.leftPadding = 30;
        cursorParams.bottomPadding = 10;
        lineCursor.setLayoutParams(cursorParams);
        lineCursor.setCursorEnabled(true);
        lineCursor.setHost(linePanel);
        linePanel.addComponent(lineCursor);
        
        linePanel.addChild(lineCursor);

        // Although named for volume, this label is attached to the line series. It is set to draw
        // inside, with right-aligned text.
        AxisLabel volumeCursorYLabel = new AxisLabel(3, Orientation.VERTICAL, false, false);
        volumeCursorYLabel.setLayoutParams(new LayoutParams());
        volumeCursorYLabel.setHost(linePanel);
        volumeCursorYLabel.setDrawInside(true);
        volumeCursorYLabel.setTextAlign(Paint.Align.RIGHT);
        volumeCursorYLabel.setTextSize((float) layoutDimens[3]);
        lineCursor.addAxisLabel(volumeCursorYLabel);
        
        VolumeChartPanel volumePanel = new VolumeChartPanel(curvePeriod);
        volumePanel.setLayoutMode(1);
        volumePanel.setCurvePeriod(curvePeriod);
        LayoutParams volumePanelParams = new LayoutParams();
        volumePanelParams.weight = bottomPanelHeight;
        volumePanelParams.width = -1;
        volumePanelParams.height = -1;
        volumePanel.setLayoutParams(volumePanelParams);
       
        ValueLabel volumePricelabel = new ValueLabel();
        volumePricelabel.setDisplayMode(0);
        LayoutParams volumePricelabelParams = new LayoutParams();
        volumePricelabelParams.width = -1;
        volumePricelabelParams.height = -2;
        volumePricelabelParams.leftMargin = layoutDimens[0];
        volumePricelabel.setLayoutParams(volumePricelabelParams);
        volumePricelabel.setHost(volumePanel);
        volumePricelabel.setTextSize(layoutDimens[4]);
        
        volumePanel.addComponent(volumePricelabel);
        // Registered and then placed straight in the panel with a ChartHost cast, so it comes
        // before the volume series in the panel's children.
        volumePanel.addChild((ChartHost) volumePricelabel);
        
        ElementSeries volumeCursor = new ElementSeries(null, 2, 4, true);
        LayoutParams volumeCursorParams = new LayoutParams();
        volumeCursorParams.height = -1;
        volumeCursorParams.width = -1;
        volumeCursorParams.topMargin = 5;
        // Right margin layoutDimens[6] + 2, the same offset as the k-line volume series.
        volumeCursorParams.rightMargin = layoutDimens[6] + 2;
        volumeCursorParams.leftMargin = layoutDimens[0];
        volumeCursorParams.bottomMargin = 10;
        volumeCursor.setLayoutParams(volumeCursorParams);
        volumeCursor.setHost(volumePanel);
        volumePanel.addChild(volumeCursor);
        volumePanel.addComponent(volumeCursor);
        
        AxisLabel volumeCursorXLabel = new AxisLabel(3, Orientation.VERTICAL, true, false);
        volumeCursorXLabel.setLayoutParams(new LayoutParams());
        volumeCursorXLabel.setHost(volumePanel);
        volumeCursorXLabel.setTextAlign(Paint.Align.RIGHT);
        // Precision 2 on this label, against precision 1 on the fenshi pages' numeric labels.
        volumeCursorXLabel.setPrecision(2);
        volumeCursorXLabel.setTextSize((float) layoutDimens[3]);
        volumeCursor.addAxisLabel(volumeCursorXLabel);
        
        AxisLabel volumeCursorYLabel2 = new AxisLabel(3, Orientation.HORIZONTAL, true, false);
        volumeCursorYLabel2.setLayoutParams(new LayoutParams());
        volumeCursorYLabel2.setHost(volumePanel);
        // The horizontal label is attached but disabled.
        volumeCursorYLabel2.setEnabled(false);
        volumeCursorYLabel2.setTextSize((float) layoutDimens[3]);
        volumeCursor.addAxisLabel(volumeCursorYLabel2);

        rootView.setLayoutMode(1);
        LayoutParams rootViewParams = new LayoutParams();
        rootViewParams.width = -1;
        rootViewParams.height = -1;
        rootView.setLayoutParams(rootViewParams);
        
        rootView.addChild(linePanel);
        rootView.addChild(volumePanel);
    }
    
    /**
     * Weights for the two panels: 66 + 34 = 100. Java runs these initializers after the superclass
     * constructor returns, so if initView ran during CurveSurfaceView construction, both would
     * read 0. Declaring them below initView does not change this.
     */
    private int topPanelHeight = 66;
    private int bottomPanelHeight = 34;
    
    @Override
    public void onPageFinishInflate() {
        super.onPageFinishInflate();
        // Calls the base method first, then installs the tree built in initView.
        setRootView(rootView);
    }

}
