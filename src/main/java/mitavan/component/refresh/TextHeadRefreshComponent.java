/*
 * A pull-to-refresh header that inflates a layout holding an image and a text, changes the text as
 * the pull becomes visible, passes the release point and refreshes, and spins the image until
 * finish cancels it; every callback relies on the fields that init sets.
 */
package mitavan.component.refresh;

import ohos.agp.animation.AnimatorProperty;
import ohos.agp.components.AttrSet;
import ohos.agp.components.Image;
import ohos.agp.components.LayoutScatter;
import ohos.agp.components.Text;
import ohos.app.Context;

import mitavan.component.list.ResourceTable;

/**
 * 基于文字的下拉刷新
 */

public class TextHeadRefreshComponent extends HeadRefreshComponent {

    private Image mImage;
    private Text mText;

    private AnimatorProperty mAnimator;

    public TextHeadRefreshComponent(Context context) {
        this(context, null);
    }

    public TextHeadRefreshComponent(Context context, AttrSet attrSet) {
        this(context, attrSet, "");
    }

    public TextHeadRefreshComponent(Context context, AttrSet attrSet, String styleName) {
        super(context, attrSet, styleName);
    }

    @Override
    public void init() {
        // Attaches the parsed layout to this component, so the lookups below find the image and
        // text inside it.
        LayoutScatter.getInstance(getContext()).parse(ResourceTable.Layout_refresh_over_view, this, true);
        mImage = (Image) findComponentById(ResourceTable.Id_image);
        mText = (Text) findComponentById(ResourceTable.Id_text);

        // Created once and reused; each refresh reconfigures and restarts this same animator.
        mAnimator = mImage.createAnimatorProperty();
    }

    /**
     * Scroll progress is ignored, so the text changes only on state callbacks.
     */
    @Override
    public void onScroll(int currentVisibleHeight, int maxVisibleHeight) {

    }

    @Override
    public void onVisible() {
        mText.setText("下拉刷新");
    }

    @Override
    public void onOver() {
        mText.setText("松开刷新");
    }

    @Override
    public void onRefresh() {
        mText.setText("正在刷新...");
        // -1: 无限循环
        mAnimator.setDuration(700).rotate(360).setLoopedCount(-1).setTarget(mImage).start();
    }

    @Override
    public void onFinish() {
        // Stops the endless rotation; the text is left unchanged.
        mAnimator.cancel();
    }
}
