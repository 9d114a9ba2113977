/*
 * Builds a landscape intraday page: a line-chart panel above a volume panel, both appended to
 * rootView. The line panel holds a header row (two tip bitmaps, a spacer, a price label and a
 * share symbol) followed by the main cursor series. The volume panel holds a value label and a
 * volume series. initView loads three bitmaps through the application context, then builds each
 * element, sets its layout and host (and most data sources), and registers most elements with
 * their panel. Axis labels, dividers and the legend hang off the series objects.
 * onPageFinishInflate installs rootView with setRootView.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.plat.android.HexinApplication;

import com.evtanix.plat.android.R;
import unnamed.ValueLabel;
import unnamed.LayoutDimens;
import unnamed.IndicatorLegend;
import unnamed.ElementType;
import unnamed.Divider;
import unnamed.ElementSeries;
import unnamed.BitmapElement;
import unnamed.AxisLabel;
import unnamed.Orientation;
import unnamed.SpacerElement;
import unnamed.ChartHost;
import unnamed.Side;
import unnamed.LayoutNode;
import unnamed.LayoutParams;
import unnamed.LineChartPanel;
import unnamed.VolumeChartPanel;
import unnamed.ThemeUtils;
import unnamed.BitmapLoader;

public class FenshiHorizontalPage extends CurveSurfaceView {

    /**
     * Filled by initView and passed to setRootView. Being a field initializer, it is assigned only
     * after the CurveSurfaceView constructor returns.
     */
    public LayoutNode rootView = new LayoutNode();

    public FenshiHorizontalPage(Context context) {
        super(context);
    }

    public FenshiHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FenshiHorizontalPage(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }
    
    @Override
    public void initView() {
        
        // The same period goes to the line panel and, through both its constructor and
        // setCurvePeriod, to the volume panel.
        this.curvePeriod = 6;
        
        int[] layoutDimens = LayoutDimens.VALUES;
        // Both tip bitmaps are loaded with the application context, not this view's getContext().
        Bitmap shicangTipBmp = BitmapLoader.getInstance().loadBitmap(HexinApplication.getAppContext(), R.drawable.curve_refresh_icon);
        Bitmap sharePriceTipBmp = BitmapLoader.getInstance().loadBitmap(HexinApplication.getAppContext(), R.drawable.curve_zoom_icon);
        // The share symbol goes through ThemeUtils with an extra theme argument, unlike the two
        // tips, which BitmapLoader loads directly.
        Bitmap shareSymbolBmp = ThemeUtils.getThemedBitmap(HexinApplication.getAppContext(), 0, R.drawable.fenshi_share_symbol);
        
        LineChartPanel linePanel = new LineChartPanel();
        linePanel.setLayoutMode(1);
        linePanel.setCurvePeriod(curvePeriod);
        LayoutParams linePanelParams = new LayoutParams();
        linePanelParams.weight = 66;
        // -1 fills the parent, -2 wraps the content
        linePanelParams.width = -1;
        linePanelParams.height = -1;
        linePanel.setLayoutParams(linePanelParams);
        
        // No layout mode is set on the header; it fills the width and wraps its height. Its
        // children are added below in this order: tip, spacer, tip, price label, share symbol.
        LayoutNode headerRegion = new LayoutNode();
        LayoutParams headerRegionParams = new LayoutParams();
        headerRegionParams.width = -1;
        headerRegionParams.height = -2;
        headerRegion.setLayoutParams(headerRegionParams);

        // The three bitmap elements on this page use element ids 13, 14 and 15, apart from the 6
        // and 4 used by the two series.
        BitmapElement buyPointTip = new BitmapElement(shicangTipBmp);
        LayoutParams buyPointTipParams = new LayoutParams();
        buyPointTipParams.width = -2;
        buyPointTipParams.height = -2;
        buyPointTipParams.leftMargin = 20;
        buyPointTip.setElementId(13);
        buyPointTip.setDataSource(linePanel);
        buyPointTip.setLayoutParams(buyPointTipParams);
        buyPointTip.setHost(linePanel);
        linePanel.addComponent(buyPointTip);
        
        // The spacer gets a text size and margins like a label and sits between the two tip
        // bitmaps. Its top and bottom margins (5 and 10) add to the header's wrapped height.
        SpacerElement buyPriceLabelSpacer = new SpacerElement();
        buyPriceLabelSpacer.setTextSize(layoutDimens[4]);
        LayoutParams buyPriceLabelSpacerParams = new LayoutParams();
        buyPriceLabelSpacerParams.width = -2;
        buyPriceLabelSpacerParams.height = -2;
        buyPriceLabelSpacerParams.leftMargin = 10;
        buyPriceLabelSpacerParams.bottomMargin = 10;
        buyPriceLabelSpacerParams.topMargin = 5;
        buyPriceLabelSpacer.setLayoutParams(buyPriceLabelSpacerParams);
        buyPriceLabelSpacer.setHost(linePanel);
        linePanel.addComponent(buyPriceLabelSpacer);
        
        BitmapElement buySellTip = new BitmapElement(sharePriceTipBmp);
        LayoutParams sharePriceTipParams = new LayoutParams();
        sharePriceTipParams.width = -2;
        sharePriceTipParams.height = -2;
        buySellTip.setElementId(14);
        buySellTip.setDataSource(linePanel);
        buySellTip.setLayoutParams(sharePriceTipParams);
        buySellTip.setHost(linePanel);
        linePanel.addComponent(buySellTip);
        
        ValueLabel linePricelabel = new ValueLabel();
        LayoutParams linePricelabelParams = new LayoutParams();
        // A fixed width of 500 pixels, where the value labels elsewhere in these pages use -1 to
        // fill the parent.
        linePricelabelParams.width = 500;
        linePricelabelParams.height = -2;
        linePricelabelParams.leftMargin = 20;
        linePricelabelParams.bottomMargin = 5;
        linePricelabelParams.topMargin = 10;
        linePricelabel.setLayoutParams(linePricelabelParams);
        linePricelabel.setHost(linePanel);
        linePricelabel.setTextSize(layoutDimens[4]);
        linePanel.addComponent(linePricelabel);
        
        BitmapElement shareSymbol = new BitmapElement(shareSymbolBmp);
        LayoutParams shareSymbolParams = new LayoutParams();
        shareSymbolParams.width = layoutDimens[12];
        shareSymbolParams.height = layoutDimens[13];
        shareSymbolParams.topMargin = 5;
        shareSymbolParams.bottomMargin = 10;
        // fixedSize is set only on this element; its width and height come from layoutDimens[12]
        // and [13].
        shareSymbolParams.fixedSize = true;
        shareSymbol.setLayoutParams(shareSymbolParams);
        shareSymbol.setElementId(15);
        shareSymbol.setDataSource(linePanel);
        shareSymbol.setHost(linePanel);
        
        headerRegion.addChild(buyPointTip);
        headerRegion.addChild(buyPriceLabelSpacer);
        headerRegion.addChild(buySellTip);
        headerRegion.addChild(linePricelabel);
        headerRegion.addChild(shareSymbol);
        
        // Flags (4, 4, true) are the same as on the vertical fenshi series; the k-line page uses
        // (4, 1, false).
        ElementSeries lineCursor = new ElementSeries(ElementType.Cursor, 4, 4, true);
        LayoutParams cursorParams = new LayoutParams();
        cursorParams.height = -1;
        cursorParams.width = -1;
        // The left margin equals layoutDimens[0] even though this page creates no DataAxis. The
        // volume series uses the same margin, so the two plots share a left edge.
        cursorParams.leftMargin = layoutDimens[0];
        cursorParams.bottomMargin = 10;
        cursorParams.topMargin = 10;
        lineCursor.setLayoutParams(cursorParams);
        lineCursor.setElementId(6);
        lineCursor.setDataSource(linePanel);
        lineCursor.setCursorEnabled(true);
        lineCursor.setHost(linePanel);

        // Registered before its divider and labels are attached. The panel holds a reference to
        // this same object, so the later setDivider and addAxisLabel calls still apply to what the
        // panel has.
        linePanel.addComponent(lineCursor);

        Divider xDivider = new Divider(0);
        xDivider.setHost(linePanel);
        xDivider.setTextSize(layoutDimens[5]);
        lineCursor.setDivider(xDivider);

        // The two axis labels share type 3 and vertical orientation and differ in the last
        // constructor flag. The second is also set right-side, highlighted and to precision 1.
        AxisLabel xAxisTimeLabel = new AxisLabel(3, Orientation.VERTICAL, false, false);
        xAxisTimeLabel.setLayoutParams(new LayoutParams());
        xAxisTimeLabel.setHost(linePanel);
        // Right-aligned here; the vertical fenshi page left-aligns the same label.
        xAxisTimeLabel.setTextAlign(Paint.Align.RIGHT);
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
        
        // The header is added before the series, so it comes first in the panel's children.
        linePanel.addChild(headerRegion);
        linePanel.addChild(lineCursor);
        
        VolumeChartPanel volumePanel = new VolumeChartPanel(curvePeriod);
        volumePanel.setLayoutMode(1);
        volumePanel.setCurvePeriod(curvePeriod);
        LayoutParams volumePanelParams = new LayoutParams();
        volumePanelParams.weight = 33;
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
        
        ElementSeries volumeCursor = new ElementSeries(ElementType.Line, 2, 4, true);
        LayoutParams volumeCursorParams = new LayoutParams();
        volumeCursorParams.height = -1;
        volumeCursorParams.width = -1;
        volumeCursorParams.topMargin = 5;
        // Right margin layoutDimens[6] + 3 here, against + 2 on the k-line volume series and + 5
        // on the vertical fenshi page.
        volumeCursorParams.rightMargin = layoutDimens[6] + 3;
        volumeCursorParams.leftMargin = layoutDimens[0];
        volumeCursorParams.bottomMargin = 10;
        volumeCursor.setElementId(4);
        volumeCursor.setLayoutParams(volumeCursorParams);
        volumeCursor.setHost(volumePanel);
        volumeCursor.setDataSource(volumePanel);
        volumePanel.addComponent(volumeCursor);
          
        // The value label is cast to ChartHost for addChild and placed straight in the panel, not
        // grouped in a right region as on the k-line page.
        volumePanel.addChild((ChartHost) volumePricelabel);
        volumePanel.addChild(volumeCursor);
        
        AxisLabel volumeCursorYLabel = new AxisLabel(1, Orientation.VERTICAL, true, false);
        volumeCursorYLabel.setLayoutParams(new LayoutParams());
        volumeCursorYLabel.setHost(volumePanel);
        // Shows the unit on the volume y label, which the k-line page does not set.
        volumeCursorYLabel.setShowUnit(true);
        volumeCursorYLabel.setTextSize((float) layoutDimens[3]);
        volumeCursor.addAxisLabel(volumeCursorYLabel);
        
        AxisLabel volumeCursorXLabel = new AxisLabel(2, Orientation.HORIZONTAL, true, false);
        volumeCursorXLabel.setLayoutParams(new LayoutParams());
        volumeCursorXLabel.setHost(volumePanel);
        // The horizontal volume label is disabled here, while the k-line page enables it.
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
        
        // Line panel first, then volume panel, weighted 66 to 33 in the panels' params.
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
