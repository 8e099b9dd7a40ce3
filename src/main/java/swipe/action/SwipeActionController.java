/*
 * Builds one clickable container per SwipeActionViewData, holding an icon and a text view when the
 * action has text, adds the containers to the SwipeToActionLayout, and then sizes and positions
 * them during the layout's measure and layout passes. measureActionViews stores ActionSizer's
 * result in currentActionInfo, and layoutActionViews reads its width, so measuring must come
 * first; until then the default info has width 0. createActionView also reads currentActionInfo
 * for maxLines and truncation, so text bound before the first measure gets the default single-line
 * setting. Every click is forwarded to the listener given at construction, with the container view
 * and its data.
 */
package swipe.action;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.nordedor.uikit.custom_view.swipe_layout.SwipeToActionLayout;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.Color;
import richtext.ColorUtilsKt;
import richtext.Dimension;
import richtext.DimensionResolver;
import richtext.IconBinder;

import java.util.ArrayList;
import java.util.List;

import swipe.action.ActionSizer.ActionInfo;

import uikit.R;

/**
 * Creates, measures and lays out the action views of a SwipeToActionLayout.
 */
public final class SwipeActionController {

  private final SwipeToActionLayout swipeToActionLayout;
  private final Function2<View, SwipeActionViewData, Unit> onActionClickListener;
  private final Context context;
  private final ActionSizer actionSizer;
  /**
   * Starts as the default info and is replaced on each measureActionViews call with a non-empty
   * action list.
   */
  private ActionInfo currentActionInfo;

  public final static Dimension.DimenRes getVerticalMargin() {

    return verticalMargin;
  }
  public final static SwipeActionController.Companion Companion = new SwipeActionController.Companion(null);
  /**
   * Used both as the text view's left and right margins and as the margin that ActionSizer adds,
   * so the measured width matches the text view as it is laid out.
   */
  private final static Dimension.DimenRes horizontalMargin;
  private final static Dimension.DimenRes verticalMargin;

  public SwipeActionController(SwipeToActionLayout swipeToActionLayout, Function2<? super View, ? super SwipeActionViewData, Unit> onActionClickListener) {
    Intrinsics.checkNotNullParameter(swipeToActionLayout, "swipeToActionLayout");
    Intrinsics.checkNotNullParameter(onActionClickListener, "onActionClickListener");
    this.swipeToActionLayout = swipeToActionLayout;
    // The cast drops the wildcard bounds; the listener is only ever invoked with a View and a
    // SwipeActionViewData.
    this.onActionClickListener = (Function2) onActionClickListener;
    Context layoutContext = this.swipeToActionLayout.getContext();
    this.context = layoutContext;
    Intrinsics.checkNotNullExpressionValue(layoutContext, "context");
    this.actionSizer = new ActionSizer(layoutContext);
    this.currentActionInfo = ActionSizer.Companion.getDefaultActionInfo();
  }

  private final void bindIcon(AppCompatImageView imageView, SwipeActionViewData action) {
    IconBinder.bind(imageView, action.getIcon());
  }

  /**
   * maxLines and ellipsizing come from the given info. Ellipsize is set only when truncation is
   * requested, and nothing here resets it in the other case.
   */
  private final void bindText(TextView textView, Clause clause, ActionInfo actionInfo) {
    ClauseTextKt.bindClause(textView, clause);
    textView.setGravity(Gravity.CENTER);
    textView.setMaxLines(actionInfo.getMaxLines());
    if (actionInfo.getShouldTruncateText()) {
      textView.setEllipsize(TextUtils.TruncateAt.END);
    }

  }

  /**
   * Vertical LinearLayout with its children centred. The icon gets a medium top margin, plus a
   * medium bottom margin only when there is no text. The text view gets a fixed XLarge height and
   * horizontal margins.
   */
  private final View createActionContainer(SwipeActionController.ActionGravity actionGravity, SwipeActionViewData actionViewData) {
    LinearLayout container = new LinearLayout(context);
    container.setOrientation(LinearLayout.VERTICAL);
    container.setVerticalGravity(Gravity.CENTER_VERTICAL);
    container.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
    container.setFocusable(true);
    container.setClickable(true);

    LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    Dimension.DimenRes topMargin = Dimension.Companion.getMedium();

    innerParams.topMargin = DimensionResolver.resolve(topMargin, context);
    if (actionViewData.getText() == null) {
      // no text was set
      Dimension.DimenRes bottomMargin = Dimension.Companion.getMedium();
      innerParams.bottomMargin = DimensionResolver.resolve(bottomMargin, context);
    }


    // add swipe icon view
    container.addView(this.createIconView(), innerParams);
    if (actionViewData.getText() != null) {
      // in this case we also need to add the text view
      Dimension.DimenRes textHeight = Dimension.Companion.getXLarge();

      int height = DimensionResolver.resolve(textHeight, context);
      // A fresh params object is needed because the first one now belongs to the icon view, and
      // changing it would also change the icon's margins.
      innerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);

      innerParams.leftMargin = DimensionResolver.resolve(horizontalMargin, context);
      innerParams.rightMargin = DimensionResolver.resolve(horizontalMargin, context);
      container.addView(this.createTextView(), innerParams);
    }


    // Width 0 is only a placeholder. measureActionViews measures with EXACTLY, so the width from
    // ActionInfo decides the real size.
    FrameLayout.LayoutParams outerParams = new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    outerParams.leftMargin = 0;

    Dimension outerMargin = Dimension.Companion.getXXLarge();
    outerParams.rightMargin = DimensionResolver.resolve(outerMargin, context);

    outerMargin = Dimension.Companion.getXXLarge();
    outerParams.topMargin = DimensionResolver.resolve(outerMargin, context);

    outerMargin = Dimension.Companion.getXXLarge();
    outerParams.bottomMargin = DimensionResolver.resolve(outerMargin, context);

    // Places START actions at the start edge of the frame and END actions at the end edge.
    outerParams.gravity = actionGravity.getValue();
    container.setLayoutParams(outerParams);

    return container;

  }

  private final View createActionView(SwipeActionViewData actionViewData, SwipeActionController.ActionGravity actionGravity) {
    View actionView = this.createActionContainer(actionGravity, actionViewData);
    // Attaches the action's data to its view as the tag.
    actionView.setTag(actionViewData);
    // The click reports the container and this data; the view passed to the lambda is ignored.
    actionView.setOnClickListener(v -> SwipeActionController.onActionViewClicked(this, actionView, actionViewData, v));
    ColorUtilsKt.applyBackground(actionView, actionViewData.getBackgroundColor());

    Color backgroundColor = actionViewData.getBackgroundColor();
    int resolvedColor = ColorUtilsKt.resolveColorInt(backgroundColor, context);
    // The background color, resolved to an int, is used for the idle state and the ripple color
    // resource for pressed, focused and activated.
    ColorStateList rippleBackground = this.buildRippleColors(resolvedColor, ContextCompat.getColor(this.context, R.color.swipe_action_ripple));

    backgroundColor = actionViewData.getBackgroundColor();
    resolvedColor = ColorUtilsKt.resolveColorInt(backgroundColor, context);
    ColorDrawable backgroundDrawable = new ColorDrawable(resolvedColor);
    // This replaces the background that applyBackground set just above; the plain ColorDrawable
    // becomes the ripple's content layer.
    actionView.setBackground(new RippleDrawable(rippleBackground, backgroundDrawable, null));

    // swipe background icon
    View iconView = actionView.findViewById(R.id.internal_swipe_icon_view);
    // Finds the icon that createIconView tagged with a fixed id inside this container.
    Intrinsics.checkNotNullExpressionValue(iconView, "actionView.findViewById(R.id.internal_swipe_icon_view)");
    this.bindIcon((AppCompatImageView) iconView, actionViewData);

    // swipe background text
    Clause clause = actionViewData.getText();
    if (clause != null) {
      // The text view exists only when text is non-null, the same check createActionContainer uses
      // before adding it.
      View textView = actionView.findViewById(R.id.internal_swipe_text_view);
      Intrinsics.checkNotNullExpressionValue(textView, "actionView.findViewById(R.id.internal_swipe_text_view)");
      this.bindText((TextView) textView, clause, this.getActionInfo());
    }

    return actionView;
  }

  private static final void onActionViewClicked(SwipeActionController controller, View actionView, SwipeActionViewData actionViewData, View clickedView) {
    Intrinsics.checkNotNullParameter(controller, "controller");
    Intrinsics.checkNotNullParameter(actionView, "actionView");
    Intrinsics.checkNotNullParameter(actionViewData, "actionViewData");
    controller.onActionClickListener.invoke(actionView, actionViewData);
  }

  private final View createIconView() {
    AppCompatImageView iconView = new AppCompatImageView(this.context);
    iconView.setId(R.id.internal_swipe_icon_view);
    return iconView;
  }

  private final View createTextView() {
    TextView textView = new AppCompatTextView(context);
    textView.setId(R.id.internal_swipe_text_view);
    textView.setTextColor(ContextCompat.getColor(this.context, R.color.swipe_action_text));
    return textView;
  }

  // configure the colors of the ripple button click
  private final ColorStateList buildRippleColors(int backgroundColor, int rippleColor) {
    // ColorStateList picks the first state set that matches, so the empty set must come last as
    // the fallback. Placed first, it would match every state and the ripple color would never
    // show.
    return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {android.R.attr.state_activated}, new int[0]},
                              new int[]{rippleColor, rippleColor, rippleColor, backgroundColor});
  }

  /**
   * For START the list is walked backwards and each view is inserted at index 0. With actions [A,
   * B, C] the layout receives C, B, A, yet the returned list is [A, B, C]. END adds them in order.
   * Either way, index i of the result matches index i of actions, which the measure and layout
   * methods rely on.
   */
  public final List<View> addActionViews(List<SwipeActionViewData> actions, SwipeActionController.ActionGravity gravity) {
    Intrinsics.checkNotNullParameter(actions, "actions");
    Intrinsics.checkNotNullParameter(gravity, "gravity");
    List<View> actionViews = new ArrayList<>();
    View actionView;
    if (gravity == ActionGravity.START) {
      for (int index = actions.size() - 1; index >= 0; index--) {
        actionView = this.createActionView(actions.get(index), gravity);
        this.swipeToActionLayout.addView(actionView, actionView.getLayoutParams());
        actionViews.add(0, actionView);
      }
    }
    if (gravity == ActionGravity.END) {
      for (int index = 0; index < actions.size(); index++) {
        actionView = this.createActionView(actions.get(index), gravity);
        this.swipeToActionLayout.addView(actionView, actionView.getLayoutParams());
        actionViews.add(actionView);
      }
    }
    return actionViews;
  }

  public final ActionInfo getActionInfo() {

    return this.currentActionInfo;
  }

  static {
    horizontalMargin = Dimension.Companion.getMedium();
    verticalMargin = Dimension.Companion.getLarge();
  }

  public final void layoutActionViews(int viewWidth, int viewHeight, List<SwipeActionViewData> actions, List<? extends View> actionViews, SwipeActionController.ActionGravity gravity) {
    Intrinsics.checkNotNullParameter(actions, "actions");
    Intrinsics.checkNotNullParameter(actionViews, "actionViews");
    Intrinsics.checkNotNullParameter(gravity, "gravity");

    // The same inset is removed from both the top and the bottom of every action.
    int verticalMarginPx = DimensionResolver.resolve(verticalMargin, context);

    // Every START view gets the rectangle from 0 to the action width. Otherwise every view gets
    // the rectangle ending at viewWidth, for example 880 to 1080 for width 200 in a 1080 px view.
    // Any gravity other than START takes the second branch.
    if (gravity == ActionGravity.START) {
      for (int index = actions.size() - 1; index >= 0; index--) {
        actionViews.get(index).layout(0, verticalMarginPx, currentActionInfo.getActionWidth(),
                                      viewHeight - verticalMarginPx);
      }
    } else {
      for (int index = 0; index < actions.size(); index++) {
        actionViews.get(index).layout(viewWidth - currentActionInfo.getActionWidth(), verticalMarginPx,
                                      viewWidth, viewHeight - verticalMarginPx);
      }
    }
  }

  public final void measureActionViews(int viewWidth, int viewHeight, List<SwipeActionViewData> actions, List<? extends View> actionViews, SwipeActionController.ActionGravity gravity) {
    Intrinsics.checkNotNullParameter(actions, "actions");
    Intrinsics.checkNotNullParameter(actionViews, "actionViews");
    Intrinsics.checkNotNullParameter(gravity, "gravity");

    // Returning early keeps the previous currentActionInfo.
    if( actions.isEmpty() ) {
      // no swipe action nothing to update
      return;
    }
    // Actions may use 90% of the width, for example 972 px of 1080.
    int swipeActionsSpace = (int)(viewWidth * 0.90f);

    Dimension.Dp minActionWidth = new Dimension.Dp(64.0F);
    // The height passed on is the smaller of width and height, so the actions get a square-bounded
    // height. horizontalMargin is the same margin that createActionContainer applies to the text.
    currentActionInfo = actionSizer.computeActionInfo(swipeActionsSpace, DimensionResolver.resolve(minActionWidth, context), Math.min(viewWidth, viewHeight), horizontalMargin, actions);

    if (gravity == ActionGravity.START) {
      // EXACTLY specs force each view to the computed size, whatever its layout params ask for.
      for (int index = actions.size() - 1; index >= 0; index--) {
        actionViews.get(index).measure(
        View.MeasureSpec.makeMeasureSpec(currentActionInfo.getActionWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(currentActionInfo.getActionHeight(), View.MeasureSpec.EXACTLY));
      }
    }
    if (gravity == ActionGravity.END) {
      for (int index = 0; index < actions.size(); index++) {
        actionViews.get(index).measure(View.MeasureSpec.makeMeasureSpec(currentActionInfo.getActionWidth(), View.MeasureSpec.EXACTLY),
                                       View.MeasureSpec.makeMeasureSpec(currentActionInfo.getActionHeight(), View.MeasureSpec.EXACTLY));
      }
    }
  }

  // Replaces the click listener of the given action view
  public final void setActionClickListener(View actionView, SwipeActionViewData action) {
    Intrinsics.checkNotNullParameter(actionView, "actionView");
    Intrinsics.checkNotNullParameter(action, "action");
    // Any earlier listener on the view is replaced. The callback receives the given actionView and
    // action, not the view that reported the click.
    actionView.setOnClickListener(v -> SwipeActionController.onActionClicked(this, actionView, action, v));
  }

  private static final void onActionClicked(SwipeActionController controller, View actionView, SwipeActionViewData action, View clickedView) {
    Intrinsics.checkNotNullParameter(controller, "controller");
    Intrinsics.checkNotNullParameter(actionView, "actionView");
    Intrinsics.checkNotNullParameter(action, "action");
    controller.onActionClickListener.invoke(actionView, action);
  }

  /**
   * Each constant carries the platform Gravity value used as the FrameLayout gravity. The constant
   * also picks the iteration direction in addActionViews and measureActionViews, and the branch in
   * layoutActionViews.
   */
  public static enum ActionGravity {

    START(Gravity.START),
    END(Gravity.END);

    private int value;

    private ActionGravity(int value) {
      this.value = value;
    }

    public final int getValue() {

      return this.value;
    }
  }

  /**
   * Holds no state; it mirrors the static vertical margin accessor.
   */
  public static final class Companion {

    private Companion() {
      super();
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final Dimension.DimenRes getVerticalMargin() {

      return SwipeActionController.verticalMargin;
    }
  }
}
