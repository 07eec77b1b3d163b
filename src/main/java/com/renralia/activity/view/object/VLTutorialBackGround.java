package com.renralia.activity.view.object;

/**
 * チュートリアル・背景
 *
 */
public class VLTutorialBackGround extends AbstractVLGuidBackGround {

  /**
   * getAction is not overridden, so it is null: touches pass through the overlay to the
   * character icons and the genre strip the tutorial asks for.
   */
  public VLTutorialBackGround(int drawable) {
    super(drawable);
  }

  @Override
  public String getText() {
    return null;
  }

  @Override
  public int getTextSize() {
    return 0;
  }

  @Override
  public int getTextColor() {
    return 0;
  }

}
