/*
 * Builds the portrait k-column page as a node tree and installs it on the CurveSurfaceView base
 * class. initView puts two parts into the public rootView field. The first is a header container
 * with a cursor-label row above a body that stacks a side indicator and a cursor chart layer. The
 * second is a scrolling content area with a row of period label, divider and title above a line
 * chart layer with its axes, marker and footer. Nodes report to and register with the container
 * they sit in, and onPageFinishInflate calls the base step before handing over rootView.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.KlineConfig;
import unnamed.KlineDimens;
import unnamed.LabelNode;
import unnamed.SpacerNode;
import unnamed.FooterNode;
import unnamed.ChartType;
import unnamed.MarkerNode;
import unnamed.ChartNode;
import unnamed.AxisNode;
import unnamed.Orientation;
import unnamed.ViewGroupNode;
import unnamed.LayoutParams;
import unnamed.HeaderNode;
import unnamed.ContainerNode;
import unnamed.ScrollNode;

/**
 * k柱页面
 */
public class KlinePage extends CurveSurfaceView {
    public KlinePage(Context context) {
        super(context);
    }

    public KlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlinePage(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

    }
    
    /**
     * Public here, unlike the landscape page's private root. It is filled by initView and
     * installed in onPageFinishInflate.
     */
    public ViewGroupNode rootView = new ViewGroupNode();

    @Override
    public void initView() {
    	// Set before the header and the ScrollNode read it through setPageType and the
    	// constructor.
    	pageType = 0;
        setDefaultKlineZoomIndex();
        curveConfig = KlineConfig.DEFAULT;
        int[] dimens = KlineDimens.DIMENS;
      
      // view
      ContainerNode header = new ContainerNode();
      // Upper part, with heightPercent 66 against content's 33. It is listener and registry for
      // the cursor label, divider and tip layer.
      header.setOrientation(1);
      header.setPageType(pageType);
      LayoutParams headerViewParams = new LayoutParams();
      headerViewParams.heightPercent = 66;
      headerViewParams.width = -1;
      headerViewParams.height = -1;
      header.setLayoutParams(headerViewParams);
      // header kline cursor
      LabelNode textKlineCursor = new LabelNode();
      // Sized dimens[0] by dimens[1] with text dimension dimens[2], the same values used for the
      // period and title labels in content, so labels in both parts share one size.
      textKlineCursor.setNodeId(1);
      textKlineCursor.setParentRef(header);
      LayoutParams cursorLabelParams = new LayoutParams();
      cursorLabelParams.topMargin = 2;
      cursorLabelParams.width = dimens[0];
      cursorLabelParams.height = dimens[1];
      textKlineCursor.setLayoutParams(cursorLabelParams);
      textKlineCursor.setChangeListener(header);
      textKlineCursor.setDimension(dimens[2]);
      header.registerNode(textKlineCursor);
         // divider
      SpacerNode topSplitLine = new SpacerNode();
      LayoutParams topSplitLineParams = new LayoutParams();
      topSplitLineParams.width = -1;
      topSplitLineParams.height = -2;
      topSplitLineParams.leftMargin = 5;

      topSplitLine.setLayoutParams(topSplitLineParams);
      topSplitLine.setChangeListener(header);
      topSplitLine.setAlignment(4);
      topSplitLine.setDimension(dimens[4]);
      header.registerNode(topSplitLine);
      // header group
      ViewGroupNode infoViewGroup = new ViewGroupNode();
      // The cursor label and divider are already registered with header; adding them here places
      // them in this row, in that order.
      infoViewGroup.setOrientation(2);
      LayoutParams infoViewGroupParams = new LayoutParams();
      infoViewGroupParams.height = -2;
      infoViewGroupParams.width = -1;
      infoViewGroupParams.bottomMargin = 5;
      infoViewGroup.setLayoutParams(infoViewGroupParams);
        // kline cursor
      infoViewGroup.addChild(textKlineCursor);
         // divider
      infoViewGroup.addChild(topSplitLine);
      header.addChild(infoViewGroup);

      // body 
      ViewGroupNode body = new ViewGroupNode();
      // Nested inside header, not the root. It stacks the side indicator above the tip layer.
      body.setOrientation(1);
      LayoutParams bodyViewParams = new LayoutParams();
      bodyViewParams.height = -1;
      bodyViewParams.width = -1;
      bodyViewParams.topMargin = 5;
      bodyViewParams.bottomMargin = 5;
      body.setLayoutParams(bodyViewParams);
        // side indicator
      HeaderNode sideIndicator = new HeaderNode(getContext());
      LayoutParams sideIndicatorParams = new LayoutParams();
      sideIndicatorParams.height = dimens[11];
      sideIndicatorParams.width = -1;
      sideIndicatorParams.weighted = true;
      sideIndicatorParams.leftMargin = dimens[0];
      sideIndicatorParams.layoutWeight = 1;
      sideIndicator.setLayoutParams(sideIndicatorParams);
      sideIndicator.setParentRef(header);
      body.addChild(sideIndicator);
      
        // tip
      ChartNode tipLayer = new ChartNode(ChartType.Cursor, 4, 1, false);
      LayoutParams viewParams = new LayoutParams();
      viewParams.height = -1;
      viewParams.width = -1;
      viewParams.leftMargin = dimens[0];
      viewParams.rightMargin = 10;
      // layoutWeight is 0 here, against the side indicator's 1, and weighted is left unset.
      viewParams.layoutWeight = 0;
      tipLayer.setLayoutParams(viewParams);
      tipLayer.setNodeId(6);
      tipLayer.setParentRef(header);
      tipLayer.setChangeListener(header);
      tipLayer.setFillColor(true);
      body.addChild(tipLayer);
      header.addChild(body);
      // Registration with header happens after body is placed in header. Registering and adding as
      // a child are separate steps, and the tip layer is a child of body, not of header.
      header.registerNode(tipLayer);

      AxisNode yAxis = new AxisNode(5, Orientation.VERTICAL, true, false);
      yAxis.setLayoutParams(new LayoutParams());
      yAxis.setChangeListener(header);
      yAxis.setTextSize((float) dimens[3]);
      // The vertical axis asks for 5 marks, while the curve layer's horizontal axis below asks for
      // 2.
      yAxis.setMarkCount(5);
      tipLayer.addAxis(yAxis);

      MarkerNode verticalMark = new MarkerNode(0);
      verticalMark.setChangeListener(header);
      verticalMark.setDimension(dimens[5]);
      tipLayer.setVerticalMark(verticalMark);
      
        // curve
      ScrollNode content = new ScrollNode(pageType);
      // Scrollable lower part, a direct child of rootView next to header.
      content.setOrientation(1);
      content.setPageType(pageType);
      LayoutParams contentViewParams = new LayoutParams();
      contentViewParams.heightPercent = 33;
      contentViewParams.width = -1;
      contentViewParams.height = -1;
      content.setLayoutParams(contentViewParams);
      // body period info view
      LabelNode period = new LabelNode();
      // The label starts with no text under id 3. It takes content as parent and listener and is
      // registered with content.
      period.setText("");
      period.setNodeId(3);
      LayoutParams periodParams = new LayoutParams();
      periodParams.width = dimens[0];
      periodParams.height = dimens[1];
      period.setLayoutParams(periodParams);
      period.setChangeListener(content);
      period.setParentRef(content);
      period.setDimension(dimens[2]);
      content.registerNode(period);
         // divider
      SpacerNode indicator = new SpacerNode();
      LayoutParams indicatorParams = new LayoutParams();
      indicatorParams.width = -1;
      indicatorParams.height = -2;
      indicator.setLayoutParams(indicatorParams);
      indicator.setChangeListener(content);
      indicator.setDimension(dimens[4]);
      content.registerNode(indicator);

      // body title
      LabelNode headerTitleNode = new LabelNode();
      headerTitleNode.setTextGravity(4);
      // A fixed title label, 选股, with id 18, aligned with its parent and inset 10 on the right.
      headerTitleNode.setText("选股");
      headerTitleNode.setNodeId(18);
      LayoutParams headerParams = new LayoutParams();
      headerParams.width = dimens[0];
      headerParams.height = dimens[1];
      headerParams.rightMargin = 10;
      headerParams.alignWithParent = true;
      headerTitleNode.setLayoutParams(headerParams);
      headerTitleNode.setChangeListener(content);
      headerTitleNode.setParentRef(content);
      headerTitleNode.setDimension(dimens[2]);
      content.registerNode(headerTitleNode);
      // body header
      ViewGroupNode bodyHeader = new ViewGroupNode();
      // Row order is period, divider, title. The row becomes content's first child, ahead of
      // curveLayer.
      bodyHeader.setOrientation(2);
      LayoutParams infoBodyGroupLayoutParams = new LayoutParams();
      infoBodyGroupLayoutParams.height = -2;
      infoBodyGroupLayoutParams.width = -1;
      bodyHeader.setLayoutParams(infoBodyGroupLayoutParams);
      bodyHeader.addChild(period);
      bodyHeader.addChild(indicator);
      bodyHeader.addChild(headerTitleNode);
      content.addChild(bodyHeader);

      // curve layer
      ChartNode curveLayer = new ChartNode(ChartType.Line, 2, 1, false);
      LayoutParams curveLayerParams = new LayoutParams();
      curveLayerParams.height = -1;
      curveLayerParams.width = -1;
      // The bottom margin is dimens[6] plus 2, for example 22 when dimens[6] is 20. The left
      // margin of dimens[0] and right margin of 10 match the tip layer's.
      curveLayerParams.bottomMargin = dimens[6] + 2;
      curveLayerParams.topMargin = 5;
      curveLayerParams.leftMargin = dimens[0];
      curveLayerParams.rightMargin = 10;
      curveLayer.setNodeId(4);
      curveLayer.setLayoutParams(curveLayerParams);
      curveLayer.setChangeListener(content);
      // Fill color is turned off here, while the tip layer turns it on.
      curveLayer.setFillColor(false);
      curveLayer.setParentRef(content);
      content.addChild(curveLayer);
      content.registerNode(curveLayer);

      AxisNode yAxis2 = new AxisNode(1, Orientation.VERTICAL, true, false);
      yAxis2.setLayoutParams(new LayoutParams());
      yAxis2.setChangeListener(content);
      yAxis2.setTextSize((float) dimens[3]);
      curveLayer.addAxis(yAxis2);

      AxisNode xAxis = new AxisNode(2, Orientation.HORIZONTAL, true, false);
      xAxis.setLayoutParams(new LayoutParams());
      xAxis.setChangeListener(content);
      xAxis.setAxisPadding(true);
      xAxis.setTextSize((float) dimens[3]);
      xAxis.setMarkCount(2);
      curveLayer.addAxis(xAxis);

      MarkerNode horizontalMark = new MarkerNode(1);
      horizontalMark.setChangeListener(content);
      horizontalMark.setDimension(dimens[5]);
      curveLayer.setHorizontalMark(horizontalMark);
      
      // The footer keeps default layout params, reports to content, and is attached to the curve
      // layer.
      FooterNode footer = new FooterNode();
      footer.setChangeListener(content);
      LayoutParams footerParams = new LayoutParams();
      footer.setLayoutParams(footerParams);
      curveLayer.setFooter(footer);

        rootView.setOrientation(1);
        LayoutParams headerKlineLayoutParams = new LayoutParams();
        headerKlineLayoutParams.width = -1;
        headerKlineLayoutParams.height = -1;
        rootView.setLayoutParams(headerKlineLayoutParams);
        // The root stacks header before content, in the order they are added.
        rootView.addChild(header);
        rootView.addChild(content);
       
    }

    @Override
    public void onPageFinishInflate() {
        // The base inflate step runs before rootView, built by initView, is installed.
        super.onPageFinishInflate();
        setRootView(rootView);
    }
}
