/*
 * Builds a two-panel chart page: a candlestick panel above a volume panel, each made from layout
 * nodes and chart elements, all held in rootView. initView first sets the period and sub-curve
 * type. It then builds the candle panel and the volume panel in turn. Most elements get their
 * panel as host, and some also get it as data source. Elements are placed in the tree with
 * addChild and registered with the panel with addComponent. onPageFinishInflate then hands the
 * filled rootView to the base view through setRootView.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CurveConstants;
import unnamed.DataAxis;
import unnamed.ValueLabel;
import unnamed.LayoutDimens;
import unnamed.IndicatorLegend;
import unnamed.ElementType;
import unnamed.Divider;
import unnamed.ElementSeries;
import unnamed.AxisLabel;
import unnamed.Orientation;
import unnamed.LayoutNode;
import unnamed.LayoutParams;
import unnamed.TextElement;
import unnamed.CandleChartPanel;
import unnamed.VolumeChartPanel;

public class DpKlinePage extends CurveSurfaceView {

    /**
     * Created with the instance, and initView only appends to it, so the object passed to
     * setRootView is the same one initView fills. Like any field initializer it is assigned only
     * after the CurveSurfaceView constructor returns, so code run from inside that constructor
     * would still see null here.
     */
    public LayoutNode rootView = new LayoutNode();
    
    
    public DpKlinePage(Context context) {
        super(context);
    }

    public DpKlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public DpKlinePage(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    
    @Override
    public void initView() {
        // Set before anything else because both panels, and the VolumeChartPanel constructor,
        // receive curvePeriod when they are created. Assigning it after them would leave them
        // holding a different period from this view.
        curvePeriod = 1;
        setDefaultKlineZoomIndex();
        subCurveType = CurveConstants.SUB_CURVE_TYPE;
        // Indices used on this page: 0 is the y-axis width and also every plot's left margin, 1 is
        // the axis height, 2 the axis text, 3 the axis-label text, 4 the value-label text, 5 the
        // divider text, 6 feeds the volume right margin and 11 the stock-name height.
        int[] layoutDimens = LayoutDimens.VALUES;
        
        CandleChartPanel candlePanel = new CandleChartPanel();
        candlePanel.setLayoutMode(1);
        candlePanel.setCurvePeriod(curvePeriod);
        LayoutParams candlePanelParams = new LayoutParams();
        // Weight 66 here against 33 on the volume panel. If the root splits height by weight, the
        // candle panel gets 66 of 99 parts, about two thirds.
        candlePanelParams.weight = 66;
        // -1 fills the parent, -2 wraps the content
        candlePanelParams.width = -1;
        candlePanelParams.height = -1;
        candlePanel.setLayoutParams(candlePanelParams);
        
        DataAxis candleYAxis = new DataAxis();
        candleYAxis.setElementId(1);
        candleYAxis.setDataSource(candlePanel);
        LayoutParams candleYAxisParams = new LayoutParams();
        candleYAxisParams.topMargin = 2;
        candleYAxisParams.width = layoutDimens[0];
        candleYAxisParams.height = layoutDimens[1];
        candleYAxis.setLayoutParams(candleYAxisParams);
        candleYAxis.setHost(candlePanel);
        candleYAxis.setTextSize(layoutDimens[2]);
        // Registering with addComponent is separate from placing in the tree. The axis enters the
        // layout only through candleRightRegion below.
        candlePanel.addComponent(candleYAxis);
        
        ValueLabel candlePriceLabel = new ValueLabel();
        LayoutParams candlePriceLabelParams = new LayoutParams();
        candlePriceLabelParams.width = -1;
        candlePriceLabelParams.height = -2;
        candlePriceLabelParams.leftMargin = 5;
        candlePriceLabel.setLayoutParams(candlePriceLabelParams);
        candlePriceLabel.setHost(candlePanel);
        // Label type 4 is set only on this candle value label; the volume value label keeps its
        // default.
        candlePriceLabel.setLabelType(4);
        candlePriceLabel.setTextSize(layoutDimens[4]);
        candlePanel.addComponent(candlePriceLabel);
        
        // Groups the y axis and the value label in layout mode 2, in the order they are added. It
        // is added to the panel before candleMainRegion, so it comes first in the panel's
        // children.
        LayoutNode candleRightRegion = new LayoutNode();
        candleRightRegion.setLayoutMode(2);
        LayoutParams candleRightRegionParams = new LayoutParams();
        candleRightRegionParams.height = -2;
        candleRightRegionParams.width = -1;
        candleRightRegionParams.rightMargin = 5;
        candleRightRegion.setLayoutParams(candleRightRegionParams);
        candleRightRegion.addChild(candleYAxis);
        candleRightRegion.addChild(candlePriceLabel);
        candlePanel.addChild(candleRightRegion);
        
        LayoutNode candleMainRegion = new LayoutNode();
        candleMainRegion.setLayoutMode(1);
        LayoutParams candleMainRegionParams = new LayoutParams();
        candleMainRegionParams.height = -1;
        candleMainRegionParams.width = -1;
        candleMainRegionParams.topMargin = 5;
        candleMainRegionParams.rightMargin = 5;
        candleMainRegion.setLayoutParams(candleMainRegionParams);
        
        TextElement stockNameTextElement = new TextElement(getContext());
        LayoutParams stockNameTextElementParams = new LayoutParams();
        stockNameTextElementParams.height = layoutDimens[11];
        stockNameTextElementParams.width = -1;
        // Left margin equals the y-axis width, layoutDimens[0], which is the same left margin the
        // cursor series in this region uses.
        stockNameTextElementParams.leftMargin = layoutDimens[0];
        // Marked overlay on layer 1, while the cursor series in the same region is on layer 0 and
        // also fills the full width.
        stockNameTextElementParams.overlay = true;
        stockNameTextElementParams.layer = 1;
        stockNameTextElement.setLayoutParams(stockNameTextElementParams);
        stockNameTextElement.setDataSource(candlePanel);
        candleMainRegion.addChild(stockNameTextElement);
        
        // Main candle series with its cursor enabled, built with flags (4, 1, false). Element id 6
        // is used for the main series on the fenshi pages too.
        ElementSeries candleCursor = new ElementSeries(ElementType.Cursor, 4, 1, false);
        LayoutParams cursorParams = new LayoutParams();
        cursorParams.height = -1;
        cursorParams.width = -1;
        cursorParams.leftMargin = layoutDimens[0];
        cursorParams.bottomMargin = 10;
        cursorParams.layer = 0;
        candleCursor.setLayoutParams(cursorParams);
        candleCursor.setElementId(6);
        candleCursor.setDataSource(candlePanel);
        candleCursor.setHost(candlePanel);
        candleCursor.setCursorEnabled(true);
        candleMainRegion.addChild(candleCursor);
        
        // The region is attached only after both of its children are in it. The cursor is
        // therefore both a layout child, through candleMainRegion, and a registered panel
        // component.
        candlePanel.addChild(candleMainRegion);
        candlePanel.addComponent(candleCursor);
        
        AxisLabel candleCursorXLabel = new AxisLabel(5, Orientation.VERTICAL, true, false);
        candleCursorXLabel.setLayoutParams(new LayoutParams());
        candleCursorXLabel.setHost(candlePanel);
        candleCursorXLabel.setLabelSpacing(5);
        candleCursorXLabel.setTextSize((float) layoutDimens[3]);
        // The axis labels and the divider hang off the series object rather than the layout tree.
        // Each gets only a host panel, and the labels get an empty LayoutParams.
        candleCursor.addAxisLabel(candleCursorXLabel);
        
        Divider candleXDivider = new Divider(0);
        candleXDivider.setHost(candlePanel);
        candleXDivider.setTextSize(layoutDimens[5]);
        candleCursor.setDivider(candleXDivider);

        // Gets curvePeriod both in its constructor and through setCurvePeriod: the same value of 1
        // the candle panel received.
        VolumeChartPanel volumePanel = new VolumeChartPanel(curvePeriod);
        volumePanel.setLayoutMode(1);
        volumePanel.setCurvePeriod(curvePeriod);
        LayoutParams volumePanelParams = new LayoutParams();
        volumePanelParams.weight = 33;
        volumePanelParams.width = -1;
        volumePanelParams.height = -1;
        volumePanel.setLayoutParams(volumePanelParams);
        
        DataAxis volumeYAxis = new DataAxis();
        // Element ids on this page are 1 for the candle axis, 6 for the candle series, 3 for the
        // volume axis and 4 for the volume series.
        volumeYAxis.setElementId(3);
        LayoutParams volumeYAxisParams = new LayoutParams();
        volumeYAxisParams.width = layoutDimens[0];
        volumeYAxisParams.height = layoutDimens[1];
        volumeYAxis.setLayoutParams(volumeYAxisParams);
        volumeYAxis.setHost(volumePanel);
        volumeYAxis.setTextSize(layoutDimens[2]);
        volumeYAxis.setDataSource(volumePanel);
        volumePanel.addComponent(volumeYAxis);
        
        ValueLabel volumePriceLabel = new ValueLabel();
        LayoutParams volumePriceLabelParams = new LayoutParams();
        volumePriceLabelParams.width = -1;
        volumePriceLabelParams.height = -2;
        volumePriceLabel.setLayoutParams(volumePriceLabelParams);
        volumePriceLabel.setHost(volumePanel);
        volumePriceLabel.setTextSize(layoutDimens[4]);
        volumePanel.addComponent(volumePriceLabel);
        
        LayoutNode volumeRightRegion = new LayoutNode();
        volumeRightRegion.setLayoutMode(2);
        LayoutParams volumeRightRegionParams = new LayoutParams();
        volumeRightRegionParams.height = -2;
        volumeRightRegionParams.width = -1;
        volumeRightRegion.setLayoutParams(volumeRightRegionParams);
        volumeRightRegion.addChild(volumeYAxis);
        volumeRightRegion.addChild(volumePriceLabel);
        
        volumePanel.addChild(volumeRightRegion);
        ElementSeries volumeCursor = new ElementSeries(ElementType.Line, 2, 1, false);
        LayoutParams volumeCursorParams = new LayoutParams();
        volumeCursorParams.height = -1;
        volumeCursorParams.width = -1;
        // The right margin is layoutDimens[6] + 2, while the candle series sets none (its region
        // adds 5). The left margin, layoutDimens[0], matches the candle series, so both plots
        // start at the same x.
        volumeCursorParams.rightMargin = layoutDimens[6] + 2;
        volumeCursorParams.topMargin = 5;
        volumeCursorParams.leftMargin = layoutDimens[0];
        volumeCursorParams.bottomMargin = 10;
        volumeCursor.setElementId(4);
        volumeCursor.setLayoutParams(volumeCursorParams);
        volumeCursor.setHost(volumePanel);
        // Cursor is off, so on this page only the candle series has its cursor enabled.
        volumeCursor.setCursorEnabled(false);
        volumeCursor.setDataSource(volumePanel);
        volumePanel.addChild(volumeCursor);
        volumePanel.addComponent(volumeCursor);
        
        AxisLabel volumeCursorYLabel = new AxisLabel(1, Orientation.VERTICAL, true, false);
        volumeCursorYLabel.setLayoutParams(new LayoutParams());
        volumeCursorYLabel.setHost(volumePanel);
        volumeCursorYLabel.setTextSize((float) layoutDimens[3]);
        volumeCursor.addAxisLabel(volumeCursorYLabel);
        
        AxisLabel volumeCursorXLabel = new AxisLabel(2, Orientation.HORIZONTAL, true, false);
        volumeCursorXLabel.setLayoutParams(new LayoutParams());
        volumeCursorXLabel.setHost(volumePanel);
        // The horizontal volume label is enabled on this page; both fenshi pages disable it.
        volumeCursorXLabel.setEnabled(true);
        volumeCursorXLabel.setTextSize((float) layoutDimens[3]);
        volumeCursor.addAxisLabel(volumeCursorXLabel);
        
        Divider volumeCursorDivider = new Divider(1);
        volumeCursorDivider.setHost(volumePanel);
        volumeCursorDivider.setTextSize(layoutDimens[5]);
        // Attached through setBottomDivider with Divider(1), whereas the candle series uses
        // setDivider with Divider(0).
        volumeCursor.setBottomDivider(volumeCursorDivider);
        
        IndicatorLegend volumeIndicatorLegend = new IndicatorLegend();
        volumeIndicatorLegend.setHost(volumePanel);
        volumeIndicatorLegend.setLayoutParams(new LayoutParams());
        volumeCursor.setLegend(volumeIndicatorLegend);
        
        // The root in layout mode 1 holds the candle panel, then the volume panel, in the order of
        // the addChild calls below. Swapping those calls swaps their order in the tree.
        rootView.setLayoutMode(1);
        LayoutParams klineRootViewParams = new LayoutParams();
        klineRootViewParams.width = -1;
        klineRootViewParams.height = -1;
        rootView.setLayoutParams(klineRootViewParams);
        
        rootView.addChild(candlePanel);
        rootView.addChild(volumePanel);
    }
    
    @Override
    public void onPageFinishInflate() {
        super.onPageFinishInflate();
        // Runs after the base method, and installs the tree that initView filled.
        setRootView(rootView);
    }
}
