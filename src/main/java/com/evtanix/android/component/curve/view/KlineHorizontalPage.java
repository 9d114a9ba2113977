/*
 * Builds the landscape k-line page as a tree of layout nodes and installs that tree on the
 * CurveSurfaceView base class. initView fills the rootView field with two stacked parts. The first
 * is a header container holding a row of icon, divider and spacer nodes above a cursor chart
 * layer. The second is a scrolling body holding a line chart layer with its axes, marker and
 * footer. Most nodes take their container as change listener and are registered with it, so each
 * container is the hub for its children's updates. onPageFinishInflate runs the base inflate step
 * and then hands rootView over.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.plat.android.HexinApplication;

import com.evtanix.plat.android.R;
import unnamed.KlineConfig;
import unnamed.KlineDimens;
import unnamed.SpacerNode;
import unnamed.ChartType;
import unnamed.ChartNode;
import unnamed.MarkerNode;
import unnamed.FooterNode;
import unnamed.AxisNode;
import unnamed.ImageNode;
import unnamed.BlockNode;
import unnamed.ViewGroupNode;
import unnamed.LayoutParams;
import unnamed.ContainerNode;
import unnamed.ScrollNode;
import unnamed.Orientation;
import unnamed.ThemeUtils;
import unnamed.ImageCache;

/**
 * 手机横屏k线页面
 */
public class KlineHorizontalPage extends CurveSurfaceView {
    /**
     * Root of the node tree. It is empty until initView adds the header and body to it, and it is
     * passed to setRootView in onPageFinishInflate.
     */
    private ViewGroupNode rootView = new ViewGroupNode();

    public KlineHorizontalPage(Context context) {
        super(context);
    }

    public KlineHorizontalPage(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineHorizontalPage(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
    	// Set first, so that header.setPageType and the ScrollNode constructor further down
    	// receive this page's value.
    	pageType = 4;
    	setDefaultKlineZoomIndex();
    	curveConfig = KlineConfig.DEFAULT;
        // Shared dimension table. Indexes 0, 3, 4, 5, 6, 12 and 13 feed the margins, text sizes,
        // node dimensions and icon size below, so changing one entry changes each node that reads
        // that index.
        int[] dimens = KlineDimens.DIMENS;
            // All three bitmaps are fetched once here and passed to the ImageNode constructors.
            // The refresh and zoom icons come from the image cache, while the center icon goes
            // through the theme helper.
            Bitmap refreshImage = ImageCache.getInstance().getBitmap(HexinApplication.getInstance(), R.drawable.curve_refresh_icon);
            Bitmap zoom = ImageCache.getInstance().getBitmap(HexinApplication.getInstance(), R.drawable.curve_zoom_icon);
            Bitmap centerIcon = ThemeUtils.getThemedBitmap(HexinApplication.getInstance(), 0, R.drawable.kline_center_icon);
            // view
            ContainerNode header = new ContainerNode();
            // Upper part of the page. Its heightPercent of 66, against the body's 33, splits the
            // root's height between the two parts. It also serves as listener and registry for the
            // header's nodes.
            header.setOrientation(1);
            header.setPageType(pageType);
            LayoutParams headerViewParams = new LayoutParams();
            headerViewParams.heightPercent = 66;
            headerViewParams.width = -1;
            headerViewParams.height = -1;
            header.setLayoutParams(headerViewParams);
            // header group
            ViewGroupNode infoViewGroup = new ViewGroupNode();
            // The row's children are added further down, in the order refresh, divider, zoom,
            // title and center icon.
            LayoutParams infoHeaderGroupLayoutParams = new LayoutParams();
            infoHeaderGroupLayoutParams.width = -1;
            infoHeaderGroupLayoutParams.height = -2;
            infoViewGroup.setLayoutParams(infoHeaderGroupLayoutParams);

            ImageNode refreshImageNode = new ImageNode(refreshImage);
            LayoutParams refreshImageNodeParams = new LayoutParams();
            refreshImageNodeParams.width = -2;
            refreshImageNodeParams.height = -2;
            refreshImageNodeParams.leftMargin = 20;
            // Each control node gets an id, a parent reference to header and header as listener,
            // and is then registered with header.
            refreshImageNode.setNodeId(13);
            refreshImageNode.setParentRef(header);
            refreshImageNode.setLayoutParams(refreshImageNodeParams);
            refreshImageNode.setChangeListener(header);
            header.registerNode(refreshImageNode);
            
            // divider
            BlockNode refreshSplitLine = new BlockNode();
            // The divider is sized from dimens[4] and inset 10 on each side, with a top margin of
            // 5.
            refreshSplitLine.setDimension(dimens[4]);
            LayoutParams refreshSplitLineParams = new LayoutParams();
            refreshSplitLineParams.width = -2;
            refreshSplitLineParams.height = -2;
            refreshSplitLineParams.leftMargin = 10;
            refreshSplitLineParams.rightMargin = 10;
            refreshSplitLineParams.topMargin = 5;
            refreshSplitLine.setLayoutParams(refreshSplitLineParams);
            refreshSplitLine.setChangeListener(header);
            header.registerNode(refreshSplitLine);
            
            // 缩放按钮
            ImageNode zoomImageNode = new ImageNode(zoom);
            LayoutParams zoomImageNodeParams = new LayoutParams();
            zoomImageNodeParams.width = -2;
            zoomImageNodeParams.height = -2;
            zoomImageNode.setNodeId(14);
            zoomImageNode.setParentRef(header);
            zoomImageNode.setLayoutParams(zoomImageNodeParams);
            zoomImageNode.setChangeListener(header);
            header.registerNode(zoomImageNode);

            SpacerNode headerTitleNode = new SpacerNode();
            LayoutParams headerTitleNodeParams = new LayoutParams();
            // A fixed width of 500, plus a left margin of 20 and a right margin of 5, takes 525
            // units of the row ahead of the center icon.
            headerTitleNodeParams.width = 500;
            headerTitleNodeParams.height = -2;
            headerTitleNodeParams.leftMargin = 20;
            headerTitleNodeParams.rightMargin = 5;
            headerTitleNodeParams.topMargin = 5;
            headerTitleNode.setLayoutParams(headerTitleNodeParams);
            headerTitleNode.setChangeListener(header);
            headerTitleNode.setDimension(dimens[4]);
            headerTitleNode.setAlignment(3);
            header.registerNode(headerTitleNode);

            // center icon
            ImageNode centerNode = new ImageNode(centerIcon);
            LayoutParams centerImageLayoutParams = new LayoutParams();
            // Sized dimens[12] by dimens[13] and aligned with its parent. Unlike the refresh and
            // zoom nodes, it gets a listener and a parent reference but is not registered with
            // header.
            centerImageLayoutParams.width = dimens[12];
            centerImageLayoutParams.height = dimens[13];
            centerImageLayoutParams.topMargin = 5;
            centerImageLayoutParams.rightMargin = 10;
            centerImageLayoutParams.alignWithParent = true;
            centerNode.setLayoutParams(centerImageLayoutParams);
            centerNode.setNodeId(15);
            centerNode.setParentRef(header);
            centerNode.setChangeListener(header);

            infoViewGroup.addChild(refreshImageNode);
            infoViewGroup.addChild(refreshSplitLine);
            infoViewGroup.addChild(zoomImageNode);
            infoViewGroup.addChild(headerTitleNode);
            infoViewGroup.addChild(centerNode);

            SpacerNode splitLine = new SpacerNode();
            LayoutParams splitLineParams = new LayoutParams();
            splitLineParams.width = -1;
            splitLineParams.height = -2;
            splitLineParams.leftMargin = 60;
            splitLineParams.topMargin = 2;
            splitLineParams.bottomMargin = 2;
            splitLine.setLayoutParams(splitLineParams);
            splitLine.setChangeListener(header);
            splitLine.setAlignment(0);
            splitLine.setDimension(dimens[4]);
            // Registered with header. At header.addChangeListener below, it is also subscribed to
            // header change notifications, rather than being added as a child.
            header.registerNode(splitLine);

            // tip
            ChartNode tipLayer = new ChartNode(ChartType.Cursor, 4, 4, false);
            LayoutParams tipLayerParams = new LayoutParams();
            tipLayerParams.height = -1;
            tipLayerParams.width = -1;
            tipLayerParams.leftMargin = dimens[0];
            tipLayerParams.rightMargin = 10;
            tipLayerParams.topMargin = 10;
            tipLayer.setLayoutParams(tipLayerParams);
            tipLayer.setNodeId(6);
            tipLayer.setParentRef(header);
            tipLayer.setFillColor(true);
            tipLayer.setChangeListener(header);
            header.registerNode(tipLayer);

            // Right-aligned vertical axis with its text size taken from dimens[3]. It is attached
            // to the tip layer through addAxis rather than added as a node child.
            AxisNode yAxis = new AxisNode(5, Orientation.VERTICAL, true, false);
            yAxis.setLayoutParams(new LayoutParams());
            yAxis.setChangeListener(header);
            yAxis.setAlign(Paint.Align.RIGHT);
            yAxis.setTextSize((float) dimens[3]);
            tipLayer.addAxis(yAxis);

            MarkerNode verticalMark = new MarkerNode(0);
            verticalMark.setChangeListener(header);
            verticalMark.setDimension(dimens[5]);
            // The vertical marker reports to header and is sized from dimens[5], the same entry
            // used for the body's horizontal marker.
            tipLayer.setVerticalMark(verticalMark);

            // header's children are the info row followed by the tip layer, and splitLine only
            // listens to header.
            header.addChild(infoViewGroup);
            header.addChangeListener(splitLine);
            header.addChild(tipLayer);

        // body
            ScrollNode body = new ScrollNode(pageType);
            // Lower, scrollable part. It receives pageType both through its constructor and
            // through setPageType, and takes heightPercent 33.
            body.setOrientation(1);
            body.setPageType(pageType);
            LayoutParams bodyViewParams = new LayoutParams();
            bodyViewParams.heightPercent = 33;
            bodyViewParams.width = -1;
            bodyViewParams.height = -1;
            body.setLayoutParams(bodyViewParams);

            // divider
            SpacerNode splitLine0 = new SpacerNode();
            LayoutParams splitLine0Params = new LayoutParams();
            splitLine0Params.width = -1;
            splitLine0Params.height = -2;
            // Its left margin of dimens[0] lines the divider up with curveLayer. Like splitLine in
            // the header, it is registered with its container and, at body.addChangeListener,
            // subscribed to it.
            splitLine0Params.leftMargin = dimens[0];
            splitLine0.setLayoutParams(splitLine0Params);
            splitLine0.setChangeListener(body);
            splitLine0.setDimension(dimens[4]);
            body.registerNode(splitLine0);

            // curve layer
            ChartNode curveLayer = new ChartNode(ChartType.Line, 2, 4, false);
            LayoutParams curveLayerParams = new LayoutParams();
            curveLayerParams.height = -1;
            curveLayerParams.width = -1;
            curveLayerParams.topMargin = 5;
            // The bottom margin is dimens[6] plus 2; for example, with dimens[6] at 20 the layer
            // keeps 22 units free below it.
            curveLayerParams.bottomMargin = dimens[6] + 2;
            curveLayerParams.leftMargin = dimens[0];
            curveLayerParams.rightMargin = 10;
            curveLayer.setNodeId(4);
            curveLayer.setLayoutParams(curveLayerParams);
            curveLayer.setChangeListener(body);
            curveLayer.setParentRef(body);
            // curveLayer is registered with the body and is the only node added as the body's
            // child.
            body.registerNode(curveLayer);
            body.addChangeListener(splitLine0);
            body.addChild(curveLayer);

            AxisNode yAxis2 = new AxisNode(1, Orientation.VERTICAL, true, false);
            yAxis2.setLayoutParams(new LayoutParams());
            yAxis2.setChangeListener(body);
            yAxis2.setTextSize((float) dimens[3]);
            curveLayer.addAxis(yAxis2);

            // Of the curve layer's two axes, only this horizontal one turns on axis padding. Both
            // take their text size from dimens[3].
            AxisNode xAxis = new AxisNode(2, Orientation.HORIZONTAL, true, false);
            xAxis.setLayoutParams(new LayoutParams());
            xAxis.setChangeListener(body);
            xAxis.setAxisPadding(true);
            xAxis.setTextSize((float) dimens[3]);
            curveLayer.addAxis(xAxis);

            MarkerNode horizontalMark = new MarkerNode(1);
            horizontalMark.setChangeListener(body);
            horizontalMark.setDimension(dimens[5]);
            curveLayer.setHorizontalMark(horizontalMark);

            // The footer keeps default layout params, reports to the body, and is attached to the
            // curve layer rather than added as a child.
            FooterNode footer = new FooterNode();
            footer.setChangeListener(body);
            LayoutParams footerParams = new LayoutParams();
            footer.setLayoutParams(footerParams);
            curveLayer.setFooter(footer);

        rootView.setOrientation(1);
        LayoutParams headerKlineLayoutParams = new LayoutParams();
        headerKlineLayoutParams.width = -1;
        headerKlineLayoutParams.height = -1;
        rootView.setLayoutParams(headerKlineLayoutParams);
        // Adding header before body fixes their order in the vertically set-up root.
        rootView.addChild(header);
        rootView.addChild(body);
    }

    @Override
    public void onPageFinishInflate() {
        // The base inflate handling runs first, then the tree that initView built in rootView is
        // installed.
        super.onPageFinishInflate();
        setRootView(rootView);
    }
    /**
     * Always returns 0 and ignores text.
     */
    @Override
    public int OnNotifyProcess(String text) {
        return 0;
    }
}
