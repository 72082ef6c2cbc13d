/*
 * Holds 2216 named integer identifiers as public static fields of one final class with no methods,
 * so callers only read a field such as AttrIds.background. The values form one unbroken run from
 * 2130968576 to 2130970791 that rises by exactly one per field in declaration order, and each
 * value repeats in hex in a trailing comment. Every field is assigned during the class's static
 * initialization, the first time the class is actively used. No field is final, so every read
 * fetches the current value at run time, and an assignment from any class is seen by every later
 * reader.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance adds nothing because every member is static.
 */
public final class AttrIds {

  /**
   * Position zero of the run, so its low 16 bits are zero. The rule for every field below is value
   * = 2130968576 + zero-based position, and the low 16 bits of the value equal that position, so
   * the hex comment doubles as an index.
   */
  public static int COUICardLockScreenPwdInputStyleEdit =
      2130968576 /*0x7f040000*/;

  public static int COUICardLockScreenPwdInputStyleEditDesktop =
      2130968577 /*0x7f040001*/;

  /**
   * Position 2 in the run, so 2130968576 + 2 = 2130968578, written 0x7f040002. The names so far
   * begin with capitals and sort before the lowercase names that follow.
   */
  public static int COUINavigationViewItemStyle =
      2130968578 /*0x7f040002*/;

  public static int COUINavigationViewStyle =
      2130968579 /*0x7f040003*/;

  /**
   * Position 4: 2130968576 + 4 = 2130968580 (0x7f040004). From here the names start with lowercase
   * letters, yet the value sequence carries straight on with no gap.
   */
  public static int actionBarDivider =
      2130968580 /*0x7f040004*/;

  public static int actionBarItemBackground =
      2130968581 /*0x7f040005*/;

  public static int actionBarPopupTheme =
      2130968582 /*0x7f040006*/;

  public static int actionBarSize =
      2130968583 /*0x7f040007*/;

  public static int actionBarSplitStyle =
      2130968584 /*0x7f040008*/;

  public static int actionBarStyle =
      2130968585 /*0x7f040009*/;

  public static int actionBarTabBarStyle =
      2130968586 /*0x7f04000a*/;

  public static int actionBarTabStyle =
      2130968587 /*0x7f04000b*/;

  public static int actionBarTabTextStyle =
      2130968588 /*0x7f04000c*/;

  public static int actionBarTheme =
      2130968589 /*0x7f04000d*/;

  public static int actionBarWidgetTheme =
      2130968590 /*0x7f04000e*/;

  public static int actionButtonStyle =
      2130968591 /*0x7f04000f*/;

  public static int actionDropDownStyle =
      2130968592 /*0x7f040010*/;

  public static int actionLayout =
      2130968593 /*0x7f040011*/;

  public static int actionMenuTextAppearance =
      2130968594 /*0x7f040012*/;

  public static int actionMenuTextColor =
      2130968595 /*0x7f040013*/;

  public static int actionModeBackground =
      2130968596 /*0x7f040014*/;

  public static int actionModeCloseButtonStyle =
      2130968597 /*0x7f040015*/;

  public static int actionModeCloseContentDescription =
      2130968598 /*0x7f040016*/;

  public static int actionModeCloseDrawable =
      2130968599 /*0x7f040017*/;

  public static int actionModeCopyDrawable =
      2130968600 /*0x7f040018*/;

  public static int actionModeCutDrawable =
      2130968601 /*0x7f040019*/;

  public static int actionModeFindDrawable =
      2130968602 /*0x7f04001a*/;

  public static int actionModePasteDrawable =
      2130968603 /*0x7f04001b*/;

  public static int actionModePopupWindowStyle =
      2130968604 /*0x7f04001c*/;

  public static int actionModeSelectAllDrawable =
      2130968605 /*0x7f04001d*/;

  public static int actionModeShareDrawable =
      2130968606 /*0x7f04001e*/;

  public static int actionModeSplitBackground =
      2130968607 /*0x7f04001f*/;

  public static int actionModeStyle =
      2130968608 /*0x7f040020*/;

  public static int actionModeTheme =
      2130968609 /*0x7f040021*/;

  public static int actionModeWebSearchDrawable =
      2130968610 /*0x7f040022*/;

  public static int actionOverflowButtonStyle =
      2130968611 /*0x7f040023*/;

  public static int actionOverflowMenuStyle =
      2130968612 /*0x7f040024*/;

  public static int actionProviderClass =
      2130968613 /*0x7f040025*/;

  public static int actionTextColorAlpha =
      2130968614 /*0x7f040026*/;

  public static int actionViewClass =
      2130968615 /*0x7f040027*/;

  public static int activityAction =
      2130968616 /*0x7f040028*/;

  public static int activityChooserViewStyle =
      2130968617 /*0x7f040029*/;

  public static int activityName =
      2130968618 /*0x7f04002a*/;

  public static int adjustable =
      2130968619 /*0x7f04002b*/;

  public static int alertDialogButtonGroupStyle =
      2130968620 /*0x7f04002c*/;

  public static int alertDialogCenterButtons =
      2130968621 /*0x7f04002d*/;

  public static int alertDialogStyle =
      2130968622 /*0x7f04002e*/;

  public static int alertDialogTheme =
      2130968623 /*0x7f04002f*/;

  public static int alignStart =
      2130968624 /*0x7f040030*/;

  public static int allowDividerAbove =
      2130968625 /*0x7f040031*/;

  public static int allowDividerAfterLastItem =
      2130968626 /*0x7f040032*/;

  public static int allowDividerBelow =
      2130968627 /*0x7f040033*/;

  public static int allowStacking =
      2130968628 /*0x7f040034*/;

  /**
   * Even a field with a short, general name is just one more step in the run. Position (165 - 6) /
   * 3 = 53 in declaration order gives 2130968576 + 53 = 2130968629, hex 0x35.
   */
  public static int alpha =
      2130968629 /*0x7f040035*/;

  public static int alphabeticModifiers =
      2130968630 /*0x7f040036*/;

  public static int altSrc =
      2130968631 /*0x7f040037*/;

  public static int alwaysExpand =
      2130968632 /*0x7f040038*/;

  public static int amShowInSecondLine =
      2130968633 /*0x7f040039*/;

  public static int anchorViewDpSize =
      2130968634 /*0x7f04003a*/;

  public static int anchorViewShapeType =
      2130968635 /*0x7f04003b*/;

  public static int animEnable =
      2130968636 /*0x7f04003c*/;

  public static int animType =
      2130968637 /*0x7f04003d*/;

  /**
   * This field comes after animType in declaration order and takes the next integer, 2130968638
   * (0x7f04003e). An added field keeps the run unbroken only if it takes the next free value, so
   * every later field would have to move up by one.
   */
  public static int anim_autoPlay =
      2130968638 /*0x7f04003e*/;

  public static int anim_cacheComposition =
      2130968639 /*0x7f04003f*/;

  public static int anim_clipToCompositionBounds =
      2130968640 /*0x7f040040*/;

  public static int anim_colorFilter =
      2130968641 /*0x7f040041*/;

  public static int anim_defaultFontFileExtension =
      2130968642 /*0x7f040042*/;

  public static int anim_enableMergePathsForKitKatAndAbove =
      2130968643 /*0x7f040043*/;

  public static int anim_fallbackRes =
      2130968644 /*0x7f040044*/;

  public static int anim_fileName =
      2130968645 /*0x7f040045*/;

  public static int anim_ignoreDisabledSystemAnimations =
      2130968646 /*0x7f040046*/;

  public static int anim_imageAssetsFolder =
      2130968647 /*0x7f040047*/;

  public static int anim_loop =
      2130968648 /*0x7f040048*/;

  public static int anim_progress =
      2130968649 /*0x7f040049*/;

  public static int anim_rawRes =
      2130968650 /*0x7f04004a*/;

  public static int anim_renderMode =
      2130968651 /*0x7f04004b*/;

  public static int anim_repeatCount =
      2130968652 /*0x7f04004c*/;

  public static int anim_repeatMode =
      2130968653 /*0x7f04004d*/;

  public static int anim_speed =
      2130968654 /*0x7f04004e*/;

  public static int anim_url =
      2130968655 /*0x7f04004f*/;

  public static int anim_useCompositionFrameRate =
      2130968656 /*0x7f040050*/;

  public static int animate_relativeTo =
      2130968657 /*0x7f040051*/;

  public static int animationBackgroundColor =
      2130968658 /*0x7f040052*/;

  public static int animationMode =
      2130968659 /*0x7f040053*/;

  public static int appBarLayoutStyle =
      2130968660 /*0x7f040054*/;

  public static int appIcon =
      2130968661 /*0x7f040055*/;

  public static int appName =
      2130968662 /*0x7f040056*/;

  public static int appStatement =
      2130968663 /*0x7f040057*/;

  public static int appVersion =
      2130968664 /*0x7f040058*/;

  public static int applyMotionScene =
      2130968665 /*0x7f040059*/;

  public static int arcMode =
      2130968666 /*0x7f04005a*/;

  public static int arrowHeadLength =
      2130968667 /*0x7f04005b*/;

  public static int arrowShaftLength =
      2130968668 /*0x7f04005c*/;

  public static int assignInRightAsMainLayout =
      2130968669 /*0x7f04005d*/;

  public static int assignRedDotMode =
      2130968670 /*0x7f04005e*/;

  public static int assignment =
      2130968671 /*0x7f04005f*/;

  public static int assignmentIcon =
      2130968672 /*0x7f040060*/;

  public static int attributeName =
      2130968673 /*0x7f040061*/;

  public static int autoCompleteTextViewStyle =
      2130968674 /*0x7f040062*/;

  public static int autoSizeMaxTextSize =
      2130968675 /*0x7f040063*/;

  public static int autoSizeMinTextSize =
      2130968676 /*0x7f040064*/;

  public static int autoSizePresetSizes =
      2130968677 /*0x7f040065*/;

  public static int autoSizeStepGranularity =
      2130968678 /*0x7f040066*/;

  public static int autoSizeTextType =
      2130968679 /*0x7f040067*/;

  public static int autoTransition =
      2130968680 /*0x7f040068*/;

  /**
   * Worked check at position 105: 2130968576 + 105 = 2130968681, and 105 is 0x69, which matches
   * the trailing 0x7f040069.
   */
  public static int background =
      2130968681 /*0x7f040069*/;

  public static int backgroundColor =
      2130968682 /*0x7f04006a*/;

  public static int backgroundInsetBottom =
      2130968683 /*0x7f04006b*/;

  public static int backgroundInsetEnd =
      2130968684 /*0x7f04006c*/;

  public static int backgroundInsetStart =
      2130968685 /*0x7f04006d*/;

  public static int backgroundInsetTop =
      2130968686 /*0x7f04006e*/;

  public static int backgroundOverlayColorAlpha =
      2130968687 /*0x7f04006f*/;

  public static int backgroundSplit =
      2130968688 /*0x7f040070*/;

  public static int backgroundStacked =
      2130968689 /*0x7f040071*/;

  public static int backgroundTint =
      2130968690 /*0x7f040072*/;

  public static int backgroundTintMode =
      2130968691 /*0x7f040073*/;

  public static int badgeGravity =
      2130968692 /*0x7f040074*/;

  public static int badgeRadius =
      2130968693 /*0x7f040075*/;

  public static int badgeStyle =
      2130968694 /*0x7f040076*/;

  public static int badgeTextColor =
      2130968695 /*0x7f040077*/;

  public static int badgeWidePadding =
      2130968696 /*0x7f040078*/;

  public static int badgeWithTextRadius =
      2130968697 /*0x7f040079*/;

  public static int barCheckedDisabledColor =
      2130968698 /*0x7f04007a*/;

  public static int barHeight =
      2130968699 /*0x7f04007b*/;

  public static int barLength =
      2130968700 /*0x7f04007c*/;

  public static int barUncheckedDisabledColor =
      2130968701 /*0x7f04007d*/;

  public static int barrierAllowsGoneWidgets =
      2130968702 /*0x7f04007e*/;

  public static int barrierDirection =
      2130968703 /*0x7f04007f*/;

  public static int barrierMargin =
      2130968704 /*0x7f040080*/;

  public static int beginYear =
      2130968705 /*0x7f040081*/;

  public static int behavior_autoHide =
      2130968706 /*0x7f040082*/;

  public static int behavior_autoShrink =
      2130968707 /*0x7f040083*/;

  public static int behavior_draggable =
      2130968708 /*0x7f040084*/;

  public static int behavior_expandedOffset =
      2130968709 /*0x7f040085*/;

  public static int behavior_fitToContents =
      2130968710 /*0x7f040086*/;

  public static int behavior_halfExpandedRatio =
      2130968711 /*0x7f040087*/;

  public static int behavior_hideable =
      2130968712 /*0x7f040088*/;

  public static int behavior_overlapTop =
      2130968713 /*0x7f040089*/;

  public static int behavior_peekHeight =
      2130968714 /*0x7f04008a*/;

  public static int behavior_saveFlags =
      2130968715 /*0x7f04008b*/;

  public static int behavior_skipCollapsed =
      2130968716 /*0x7f04008c*/;

  public static int bgColors =
      2130968717 /*0x7f04008d*/;

  public static int bgColorsPositions =
      2130968718 /*0x7f04008e*/;

  public static int borderWidth =
      2130968719 /*0x7f04008f*/;

  public static int borderlessButtonSolidColor =
      2130968720 /*0x7f040090*/;

  public static int borderlessButtonSolidDisabledColor =
      2130968721 /*0x7f040091*/;

  public static int borderlessButtonSolidSelectColor =
      2130968722 /*0x7f040092*/;

  public static int borderlessButtonStyle =
      2130968723 /*0x7f040093*/;

  public static int borderlessButtonTextColor =
      2130968724 /*0x7f040094*/;

  public static int borderlessButtonTextDisabledColor =
      2130968725 /*0x7f040095*/;

  public static int borderlessButtonTextSelectColor =
      2130968726 /*0x7f040096*/;

  public static int bottomAppBarStyle =
      2130968727 /*0x7f040097*/;

  public static int bottomButtonText =
      2130968728 /*0x7f040098*/;

  public static int bottomInsetScrimEnabled =
      2130968729 /*0x7f040099*/;

  public static int bottomNavigationStyle =
      2130968730 /*0x7f04009a*/;

  public static int bottomSheetDialogTheme =
      2130968731 /*0x7f04009b*/;

  public static int bottomSheetStyle =
      2130968732 /*0x7f04009c*/;

  public static int boxBackgroundColor =
      2130968733 /*0x7f04009d*/;

  public static int boxBackgroundMode =
      2130968734 /*0x7f04009e*/;

  public static int boxCollapsedPaddingTop =
      2130968735 /*0x7f04009f*/;

  public static int boxCornerRadiusBottomEnd =
      2130968736 /*0x7f0400a0*/;

  public static int boxCornerRadiusBottomStart =
      2130968737 /*0x7f0400a1*/;

  public static int boxCornerRadiusTopEnd =
      2130968738 /*0x7f0400a2*/;

  public static int boxCornerRadiusTopStart =
      2130968739 /*0x7f0400a3*/;

  public static int boxStrokeColor =
      2130968740 /*0x7f0400a4*/;

  public static int boxStrokeErrorColor =
      2130968741 /*0x7f0400a5*/;

  public static int boxStrokeWidth =
      2130968742 /*0x7f0400a6*/;

  public static int boxStrokeWidthFocused =
      2130968743 /*0x7f0400a7*/;

  public static int brightness =
      2130968744 /*0x7f0400a8*/;

  public static int btnDrawableColor =
      2130968745 /*0x7f0400a9*/;

  public static int btnText =
      2130968746 /*0x7f0400aa*/;

  public static int btnTextColor =
      2130968747 /*0x7f0400ab*/;

  public static int btnTextSize =
      2130968748 /*0x7f0400ac*/;

  public static int buttonBarButtonStyle =
      2130968749 /*0x7f0400ad*/;

  public static int buttonBarDividerSize =
      2130968750 /*0x7f0400ae*/;

  public static int buttonBarNegativeButtonStyle =
      2130968751 /*0x7f0400af*/;

  public static int buttonBarNeutralButtonStyle =
      2130968752 /*0x7f0400b0*/;

  public static int buttonBarPositiveButtonStyle =
      2130968753 /*0x7f0400b1*/;

  public static int buttonBarShowDivider =
      2130968754 /*0x7f0400b2*/;

  public static int buttonBarStyle =
      2130968755 /*0x7f0400b3*/;

  public static int buttonCompat =
      2130968756 /*0x7f0400b4*/;

  public static int buttonDivider =
      2130968757 /*0x7f0400b5*/;

  public static int buttonGravity =
      2130968758 /*0x7f0400b6*/;

  public static int buttonIconDimen =
      2130968759 /*0x7f0400b7*/;

  public static int buttonPanelSideLayout =
      2130968760 /*0x7f0400b8*/;

  public static int buttonStyle =
      2130968761 /*0x7f0400b9*/;

  public static int buttonStyleSmall =
      2130968762 /*0x7f0400ba*/;

  public static int buttonTextColor =
      2130968763 /*0x7f0400bb*/;

  public static int buttonTextDisableColor =
      2130968764 /*0x7f0400bc*/;

  public static int buttonTextSelectColor =
      2130968765 /*0x7f0400bd*/;

  public static int buttonTint =
      2130968766 /*0x7f0400be*/;

  public static int buttonTintMode =
      2130968767 /*0x7f0400bf*/;

  public static int calendarSelectedTextColor =
      2130968768 /*0x7f0400c0*/;

  public static int calendarTextColor =
      2130968769 /*0x7f0400c1*/;

  public static int calendarViewShown =
      2130968770 /*0x7f0400c2*/;

  public static int cardBackgroundColor =
      2130968771 /*0x7f0400c3*/;

  public static int cardCornerRadius =
      2130968772 /*0x7f0400c4*/;

  public static int cardElevation =
      2130968773 /*0x7f0400c5*/;

  public static int cardForegroundColor =
      2130968774 /*0x7f0400c6*/;

  public static int cardLoadingBgIcon =
      2130968775 /*0x7f0400c7*/;

  public static int cardLoadingBgIconCompVersion =
      2130968776 /*0x7f0400c8*/;

  public static int cardLoadingIcon =
      2130968777 /*0x7f0400c9*/;

  public static int cardLoadingIconCompVersion =
      2130968778 /*0x7f0400ca*/;

  public static int cardMaxElevation =
      2130968779 /*0x7f0400cb*/;

  public static int cardMinHeight =
      2130968780 /*0x7f0400cc*/;

  public static int cardMinWidth =
      2130968781 /*0x7f0400cd*/;

  public static int cardPreventCornerOverlap =
      2130968782 /*0x7f0400ce*/;

  public static int cardUseCompatPadding =
      2130968783 /*0x7f0400cf*/;

  public static int cardViewStyle =
      2130968784 /*0x7f0400d0*/;

  public static int centerIfNoTextEnabled =
      2130968785 /*0x7f0400d1*/;

  public static int center_circle_radius =
      2130968786 /*0x7f0400d2*/;

  public static int chainUseRtl =
      2130968787 /*0x7f0400d3*/;

  public static int checkBoxPreferenceStyle =
      2130968788 /*0x7f0400d4*/;

  public static int checkDisabledTextColor =
      2130968789 /*0x7f0400d5*/;

  public static int checkMarkCompat =
      2130968790 /*0x7f0400d6*/;

  public static int checkMarkTint =
      2130968791 /*0x7f0400d7*/;

  public static int checkMarkTintMode =
      2130968792 /*0x7f0400d8*/;

  public static int checkboxStyle =
      2130968793 /*0x7f0400d9*/;

  public static int checkedBackgroundColor =
      2130968794 /*0x7f0400da*/;

  public static int checkedButton =
      2130968795 /*0x7f0400db*/;

  public static int checkedChip =
      2130968796 /*0x7f0400dc*/;

  public static int checkedChipIconTint =
      2130968797 /*0x7f0400dd*/;

  public static int checkedDisabledBackgroundColor =
      2130968798 /*0x7f0400de*/;

  public static int checkedDisabledChipIconTint =
      2130968799 /*0x7f0400df*/;

  public static int checkedDisabledTextColor =
      2130968800 /*0x7f0400e0*/;

  public static int checkedFontFamily =
      2130968801 /*0x7f0400e1*/;

  public static int checkedIcon =
      2130968802 /*0x7f0400e2*/;

  public static int checkedIconEnabled =
      2130968803 /*0x7f0400e3*/;

  public static int checkedIconGravity =
      2130968804 /*0x7f0400e4*/;

  public static int checkedIconMargin =
      2130968805 /*0x7f0400e5*/;

  public static int checkedIconSize =
      2130968806 /*0x7f0400e6*/;

  public static int checkedIconTint =
      2130968807 /*0x7f0400e7*/;

  public static int checkedIconVisible =
      2130968808 /*0x7f0400e8*/;

  public static int checkedTextAppearance =
      2130968809 /*0x7f0400e9*/;

  public static int checkedTextColor =
      2130968810 /*0x7f0400ea*/;

  public static int checkedTextViewStyle =
      2130968811 /*0x7f0400eb*/;

  public static int childGridNumber =
      2130968812 /*0x7f0400ec*/;

  public static int childHeight =
      2130968813 /*0x7f0400ed*/;

  public static int childMinHeight =
      2130968814 /*0x7f0400ee*/;

  public static int childMinWidth =
      2130968815 /*0x7f0400ef*/;

  public static int childModel =
      2130968816 /*0x7f0400f0*/;

  public static int childWidth =
      2130968817 /*0x7f0400f1*/;

  public static int chipAnimationEnable =
      2130968818 /*0x7f0400f2*/;

  public static int chipBackgroundColor =
      2130968819 /*0x7f0400f3*/;

  public static int chipCornerRadius =
      2130968820 /*0x7f0400f4*/;

  public static int chipEndPadding =
      2130968821 /*0x7f0400f5*/;

  public static int chipGroupStyle =
      2130968822 /*0x7f0400f6*/;

  public static int chipIcon =
      2130968823 /*0x7f0400f7*/;

  public static int chipIconApplyTint =
      2130968824 /*0x7f0400f8*/;

  public static int chipIconEnabled =
      2130968825 /*0x7f0400f9*/;

  public static int chipIconEndPadding =
      2130968826 /*0x7f0400fa*/;

  public static int chipIconSize =
      2130968827 /*0x7f0400fb*/;

  public static int chipIconStartPadding =
      2130968828 /*0x7f0400fc*/;

  public static int chipIconTint =
      2130968829 /*0x7f0400fd*/;

  public static int chipIconVisible =
      2130968830 /*0x7f0400fe*/;

  public static int chipMinHeight =
      2130968831 /*0x7f0400ff*/;

  /**
   * Position 256 is the first value whose low part needs three hex digits: 2130968576 + 256 =
   * 2130968832 = 0x7f040100. The upper part 0x7f04 does not change, because the largest position,
   * 2215, is far below 65536.
   */
  public static int chipMinTouchTargetSize =
      2130968832 /*0x7f040100*/;

  public static int chipSpacing =
      2130968833 /*0x7f040101*/;

  public static int chipSpacingHorizontal =
      2130968834 /*0x7f040102*/;

  public static int chipSpacingVertical =
      2130968835 /*0x7f040103*/;

  public static int chipStandaloneStyle =
      2130968836 /*0x7f040104*/;

  public static int chipStartPadding =
      2130968837 /*0x7f040105*/;

  public static int chipStrokeColor =
      2130968838 /*0x7f040106*/;

  public static int chipStrokeWidth =
      2130968839 /*0x7f040107*/;

  public static int chipStyle =
      2130968840 /*0x7f040108*/;

  public static int chipSurfaceColor =
      2130968841 /*0x7f040109*/;

  public static int chipTextMaxWidth =
      2130968842 /*0x7f04010a*/;

  public static int circleButton =
      2130968843 /*0x7f04010b*/;

  public static int circlePadding =
      2130968844 /*0x7f04010c*/;

  public static int circleRadius =
      2130968845 /*0x7f04010d*/;

  public static int circularProgressIndicatorStyle =
      2130968846 /*0x7f04010e*/;

  public static int clearTop =
      2130968847 /*0x7f04010f*/;

  public static int clickAction =
      2130968848 /*0x7f040110*/;

  public static int clipLength =
      2130968849 /*0x7f040111*/;

  public static int clip_radius =
      2130968850 /*0x7f040112*/;

  public static int clip_radius_root =
      2130968851 /*0x7f040113*/;

  public static int clockFaceBackgroundColor =
      2130968852 /*0x7f040114*/;

  public static int clockHandColor =
      2130968853 /*0x7f040115*/;

  public static int clockIcon =
      2130968854 /*0x7f040116*/;

  public static int clockNumberTextColor =
      2130968855 /*0x7f040117*/;

  public static int clock_picker =
      2130968856 /*0x7f040118*/;

  public static int clock_textColor_picker =
      2130968857 /*0x7f040119*/;

  public static int closeIcon =
      2130968858 /*0x7f04011a*/;

  public static int closeIconEnabled =
      2130968859 /*0x7f04011b*/;

  public static int closeIconEndPadding =
      2130968860 /*0x7f04011c*/;

  public static int closeIconSize =
      2130968861 /*0x7f04011d*/;

  public static int closeIconStartPadding =
      2130968862 /*0x7f04011e*/;

  public static int closeIconTint =
      2130968863 /*0x7f04011f*/;

  public static int closeIconTouchBoundsSize =
      2130968864 /*0x7f040120*/;

  public static int closeIconVisible =
      2130968865 /*0x7f040121*/;

  public static int closeItemLayout =
      2130968866 /*0x7f040122*/;

  public static int closeLimitTextSize =
      2130968867 /*0x7f040123*/;

  public static int collapseContentDescription =
      2130968868 /*0x7f040124*/;

  public static int collapseIcon =
      2130968869 /*0x7f040125*/;

  public static int collapsedMaxRows =
      2130968870 /*0x7f040126*/;

  public static int collapsedSize =
      2130968871 /*0x7f040127*/;

  public static int collapsedTextColor =
      2130968872 /*0x7f040128*/;

  public static int collapsedTextSize =
      2130968873 /*0x7f040129*/;

  public static int collapsedTitleGravity =
      2130968874 /*0x7f04012a*/;

  public static int collapsedTitleTextAppearance =
      2130968875 /*0x7f04012b*/;

  public static int collapsedTitleTextColor =
      2130968876 /*0x7f04012c*/;

  public static int collapsingToolbarLayoutLargeSize =
      2130968877 /*0x7f04012d*/;

  public static int collapsingToolbarLayoutLargeStyle =
      2130968878 /*0x7f04012e*/;

  public static int collapsingToolbarLayoutMediumSize =
      2130968879 /*0x7f04012f*/;

  public static int collapsingToolbarLayoutMediumStyle =
      2130968880 /*0x7f040130*/;

  public static int collapsingToolbarLayoutStyle =
      2130968881 /*0x7f040131*/;

  /**
   * A field simply named color holds 2130968882 (0x7f040132). Like every other field it is one
   * integer, not a colour value; readers get only this number.
   */
  public static int color =
      2130968882 /*0x7f040132*/;

  public static int colorAccent =
      2130968883 /*0x7f040133*/;

  public static int colorBackgroundFloating =
      2130968884 /*0x7f040134*/;

  public static int colorButtonNormal =
      2130968885 /*0x7f040135*/;

  public static int colorContainer =
      2130968886 /*0x7f040136*/;

  public static int colorControlActivated =
      2130968887 /*0x7f040137*/;

  public static int colorControlHighlight =
      2130968888 /*0x7f040138*/;

  public static int colorControlNormal =
      2130968889 /*0x7f040139*/;

  public static int colorDirection =
      2130968890 /*0x7f04013a*/;

  public static int colorError =
      2130968891 /*0x7f04013b*/;

  public static int colorErrorContainer =
      2130968892 /*0x7f04013c*/;

  public static int colorFocusTextColor1 =
      2130968893 /*0x7f04013d*/;

  public static int colorOnBackground =
      2130968894 /*0x7f04013e*/;

  public static int colorOnContainer =
      2130968895 /*0x7f04013f*/;

  public static int colorOnError =
      2130968896 /*0x7f040140*/;

  public static int colorOnErrorContainer =
      2130968897 /*0x7f040141*/;

  public static int colorOnPrimary =
      2130968898 /*0x7f040142*/;

  public static int colorOnPrimaryContainer =
      2130968899 /*0x7f040143*/;

  public static int colorOnPrimarySurface =
      2130968900 /*0x7f040144*/;

  public static int colorOnSecondary =
      2130968901 /*0x7f040145*/;

  public static int colorOnSecondaryContainer =
      2130968902 /*0x7f040146*/;

  public static int colorOnSurface =
      2130968903 /*0x7f040147*/;

  public static int colorOnSurfaceInverse =
      2130968904 /*0x7f040148*/;

  public static int colorOnSurfaceVariant =
      2130968905 /*0x7f040149*/;

  public static int colorOnTertiary =
      2130968906 /*0x7f04014a*/;

  public static int colorOnTertiaryContainer =
      2130968907 /*0x7f04014b*/;

  public static int colorOutline =
      2130968908 /*0x7f04014c*/;

  public static int colorPickerAlignPosition1 =
      2130968909 /*0x7f04014d*/;

  public static int colorPrimary =
      2130968910 /*0x7f04014e*/;

  public static int colorPrimaryContainer =
      2130968911 /*0x7f04014f*/;

  public static int colorPrimaryDark =
      2130968912 /*0x7f040150*/;

  public static int colorPrimaryInverse =
      2130968913 /*0x7f040151*/;

  public static int colorPrimarySurface =
      2130968914 /*0x7f040152*/;

  public static int colorPrimaryVariant =
      2130968915 /*0x7f040153*/;

  public static int colorSecondary =
      2130968916 /*0x7f040154*/;

  public static int colorSecondaryContainer =
      2130968917 /*0x7f040155*/;

  public static int colorSecondaryVariant =
      2130968918 /*0x7f040156*/;

  public static int colorSurface =
      2130968919 /*0x7f040157*/;

  public static int colorSurfaceInverse =
      2130968920 /*0x7f040158*/;

  public static int colorSurfaceVariant =
      2130968921 /*0x7f040159*/;

  public static int colorSwitchThumbNormal =
      2130968922 /*0x7f04015a*/;

  public static int colorTertiary =
      2130968923 /*0x7f04015b*/;

  public static int colorTertiaryContainer =
      2130968924 /*0x7f04015c*/;

  public static int commitIcon =
      2130968925 /*0x7f04015d*/;

  public static int constraintSet =
      2130968926 /*0x7f04015e*/;

  public static int constraintSetEnd =
      2130968927 /*0x7f04015f*/;

  public static int constraintSetStart =
      2130968928 /*0x7f040160*/;

  public static int constraint_referenced_ids =
      2130968929 /*0x7f040161*/;

  public static int constraints =
      2130968930 /*0x7f040162*/;

  public static int content =
      2130968931 /*0x7f040163*/;

  public static int contentDescription =
      2130968932 /*0x7f040164*/;

  public static int contentInsetEnd =
      2130968933 /*0x7f040165*/;

  public static int contentInsetEndWithActions =
      2130968934 /*0x7f040166*/;

  public static int contentInsetLeft =
      2130968935 /*0x7f040167*/;

  public static int contentInsetRight =
      2130968936 /*0x7f040168*/;

  public static int contentInsetStart =
      2130968937 /*0x7f040169*/;

  public static int contentInsetStartWithNavigation =
      2130968938 /*0x7f04016a*/;

  public static int contentMaxHeight =
      2130968939 /*0x7f04016b*/;

  public static int contentMaxWidth =
      2130968940 /*0x7f04016c*/;

  public static int contentPadding =
      2130968941 /*0x7f04016d*/;

  public static int contentPaddingBottom =
      2130968942 /*0x7f04016e*/;

  public static int contentPaddingEnd =
      2130968943 /*0x7f04016f*/;

  public static int contentPaddingLeft =
      2130968944 /*0x7f040170*/;

  public static int contentPaddingRight =
      2130968945 /*0x7f040171*/;

  public static int contentPaddingStart =
      2130968946 /*0x7f040172*/;

  public static int contentPaddingTop =
      2130968947 /*0x7f040173*/;

  public static int contentScrim =
      2130968948 /*0x7f040174*/;

  public static int contrast =
      2130968949 /*0x7f040175*/;

  public static int controlBackground =
      2130968950 /*0x7f040176*/;

  public static int coordinatorLayoutStyle =
      2130968951 /*0x7f040177*/;

  public static int cornerFamily =
      2130968952 /*0x7f040178*/;

  public static int cornerFamilyBottomLeft =
      2130968953 /*0x7f040179*/;

  public static int cornerFamilyBottomRight =
      2130968954 /*0x7f04017a*/;

  public static int cornerFamilyTopLeft =
      2130968955 /*0x7f04017b*/;

  public static int cornerFamilyTopRight =
      2130968956 /*0x7f04017c*/;

  public static int cornerRadius =
      2130968957 /*0x7f04017d*/;

  public static int cornerSize =
      2130968958 /*0x7f04017e*/;

  public static int cornerSizeBottomLeft =
      2130968959 /*0x7f04017f*/;

  public static int cornerSizeBottomRight =
      2130968960 /*0x7f040180*/;

  public static int cornerSizeTopLeft =
      2130968961 /*0x7f040181*/;

  public static int cornerSizeTopRight =
      2130968962 /*0x7f040182*/;

  /**
   * Position 387: 2130968576 + 387 = 2130968963, and 387 is 0x183, matching 0x7f040183. The long
   * run of coui-prefixed names starts here and continues the same one-per-field sequence.
   */
  public static int couiAHavePriority =
      2130968963 /*0x7f040183*/;

  public static int couiActivityDialogPreferenceStyle =
      2130968964 /*0x7f040184*/;

  public static int couiAdaptiveVibrator =
      2130968965 /*0x7f040185*/;

  public static int couiAlertDialogContentTextColor =
      2130968966 /*0x7f040186*/;

  public static int couiAlertDialogStyle =
      2130968967 /*0x7f040187*/;

  public static int couiAlertDialogTheme =
      2130968968 /*0x7f040188*/;

  public static int couiAssignment =
      2130968969 /*0x7f040189*/;

  public static int couiAssignmentColor =
      2130968970 /*0x7f04018a*/;

  public static int couiAsyncLoad =
      2130968971 /*0x7f04018b*/;

  public static int couiAutoCompleteWindowBackground =
      2130968972 /*0x7f04018c*/;

  public static int couiAutoLoop =
      2130968973 /*0x7f04018d*/;

  public static int couiAutoPlay =
      2130968974 /*0x7f04018e*/;

  public static int couiBStickToC =
      2130968975 /*0x7f04018f*/;

  public static int couiBackgroundAlignMode =
      2130968976 /*0x7f040190*/;

  public static int couiBackgroundMode =
      2130968977 /*0x7f040191*/;

  public static int couiBannerType =
      2130968978 /*0x7f040192*/;

  public static int couiBlurAnimLevel =
      2130968979 /*0x7f040193*/;

  public static int couiBorderRadius =
      2130968980 /*0x7f040194*/;

  public static int couiBottomAlertDialogButtonTextColor =
      2130968981 /*0x7f040195*/;

  public static int couiBottomAssignmentAlertDialogButtonTextColor =
      2130968982 /*0x7f040196*/;

  public static int couiBottomSheetDialogStyle =
      2130968983 /*0x7f040197*/;

  public static int couiBottomToolNavigationItemBg =
      2130968984 /*0x7f040198*/;

  public static int couiBottomToolNavigationItemSelector =
      2130968985 /*0x7f040199*/;

  public static int couiBtnDefaultTextColorDisable =
      2130968986 /*0x7f04019a*/;

  public static int couiBtnDrawableColorDisabled =
      2130968987 /*0x7f04019b*/;

  public static int couiBtnEyeColorNormal =
      2130968988 /*0x7f04019c*/;

  public static int couiBtnEyeSlashColorLeftTop =
      2130968989 /*0x7f04019d*/;

  public static int couiBtnPartCheckInnerColorOnDisabled =
      2130968990 /*0x7f04019e*/;

  public static int couiBtnRadioColorOn =
      2130968991 /*0x7f04019f*/;

  public static int couiBtnSecondaryTextColorDisable =
      2130968992 /*0x7f0401a0*/;

  public static int couiButton =
      2130968993 /*0x7f0401a1*/;

  public static int couiButtonColorfulBlueStyle =
      2130968994 /*0x7f0401a2*/;

  public static int couiButtonColorfulDefaultStyle =
      2130968995 /*0x7f0401a3*/;

  public static int couiButtonColorfulGreenStyle =
      2130968996 /*0x7f0401a4*/;

  public static int couiButtonColorfulLargeStyle =
      2130968997 /*0x7f0401a5*/;

  public static int couiButtonColorfulRedStyle =
      2130968998 /*0x7f0401a6*/;

  public static int couiButtonColorfulWhiteStyle =
      2130968999 /*0x7f0401a7*/;

  public static int couiButtonDetailStyle =
      2130969000 /*0x7f0401a8*/;

  public static int couiButtonNetworkStyle =
      2130969001 /*0x7f0401a9*/;

  public static int couiButtonNextStyle =
      2130969002 /*0x7f0401aa*/;

  public static int couiButtonPreferenceStyle =
      2130969003 /*0x7f0401ab*/;

  public static int couiButtonStressStyle =
      2130969004 /*0x7f0401ac*/;

  public static int couiCardBLCornerRadius =
      2130969005 /*0x7f0401ad*/;

  public static int couiCardBRCornerRadius =
      2130969006 /*0x7f0401ae*/;

  public static int couiCardBackgroundColor =
      2130969007 /*0x7f0401af*/;

  public static int couiCardCornerRadius =
      2130969008 /*0x7f0401b0*/;

  public static int couiCardCornerWeight =
      2130969009 /*0x7f0401b1*/;

  public static int couiCardListHorizontalMargin =
      2130969010 /*0x7f0401b2*/;

  public static int couiCardMultiInputEditTextStyle =
      2130969011 /*0x7f0401b3*/;

  public static int couiCardRadius =
      2130969012 /*0x7f0401b4*/;

  public static int couiCardRoundCornerRadius =
      2130969013 /*0x7f0401b5*/;

  public static int couiCardSingleInputEditTextStyle =
      2130969014 /*0x7f0401b6*/;

  public static int couiCardTLCornerRadius =
      2130969015 /*0x7f0401b7*/;

  public static int couiCardTRCornerRadius =
      2130969016 /*0x7f0401b8*/;

  public static int couiCenterAlertDialogButtonTextColor =
      2130969017 /*0x7f0401b9*/;

  public static int couiCheckBoxAssignment =
      2130969018 /*0x7f0401ba*/;

  public static int couiCheckBoxPreferenceStyle =
      2130969019 /*0x7f0401bb*/;

  public static int couiCheckBoxState =
      2130969020 /*0x7f0401bc*/;

  public static int couiCheckBoxStyle =
      2130969021 /*0x7f0401bd*/;

  public static int couiCheckBoxWithDividerPreferenceStyle =
      2130969022 /*0x7f0401be*/;

  public static int couiChild =
      2130969023 /*0x7f0401bf*/;

  public static int couiChipGroupStyle =
      2130969024 /*0x7f0401c0*/;

  public static int couiChipStyle =
      2130969025 /*0x7f0401c1*/;

  public static int couiCircleMax =
      2130969026 /*0x7f0401c2*/;

  public static int couiCircleProgress =
      2130969027 /*0x7f0401c3*/;

  public static int couiCircleProgressBarBgCircleColor =
      2130969028 /*0x7f0401c4*/;

  public static int couiCircleProgressBarColor =
      2130969029 /*0x7f0401c5*/;

  public static int couiCircleProgressBarHeight =
      2130969030 /*0x7f0401c6*/;

  public static int couiCircleProgressBarLargeStyle =
      2130969031 /*0x7f0401c7*/;

  public static int couiCircleProgressBarMediumStyle =
      2130969032 /*0x7f0401c8*/;

  public static int couiCircleProgressBarStyle =
      2130969033 /*0x7f0401c9*/;

  public static int couiCircleProgressBarType =
      2130969034 /*0x7f0401ca*/;

  public static int couiCircleProgressBarWidth =
      2130969035 /*0x7f0401cb*/;

  public static int couiCircularErrorDrawableTint =
      2130969036 /*0x7f0401cc*/;

  public static int couiCircularMax =
      2130969037 /*0x7f0401cd*/;

  public static int couiCircularPauseDrawableTint =
      2130969038 /*0x7f0401ce*/;

  public static int couiCircularProgress =
      2130969039 /*0x7f0401cf*/;

  public static int couiCircularProgressBarColor =
      2130969040 /*0x7f0401d0*/;

  public static int couiCircularProgressBarHeight =
      2130969041 /*0x7f0401d1*/;

  public static int couiCircularProgressBarLargeStyle =
      2130969042 /*0x7f0401d2*/;

  public static int couiCircularProgressBarMediumStyle =
      2130969043 /*0x7f0401d3*/;

  public static int couiCircularProgressBarSize =
      2130969044 /*0x7f0401d4*/;

  public static int couiCircularProgressBarStyle =
      2130969045 /*0x7f0401d5*/;

  public static int couiCircularProgressBarTrackColor =
      2130969046 /*0x7f0401d6*/;

  public static int couiCircularProgressBarType =
      2130969047 /*0x7f0401d7*/;

  public static int couiCircularProgressBarWidth =
      2130969048 /*0x7f0401d8*/;

  public static int couiClickStyle =
      2130969049 /*0x7f0401d9*/;

  public static int couiClipType =
      2130969050 /*0x7f0401da*/;

  public static int couiCodeInputCount =
      2130969051 /*0x7f0401db*/;

  public static int couiColorAdditional =
      2130969052 /*0x7f0401dc*/;

  public static int couiColorAssist =
      2130969053 /*0x7f0401dd*/;

  public static int couiColorAzure =
      2130969054 /*0x7f0401de*/;

  public static int couiColorAzureVariant =
      2130969055 /*0x7f0401df*/;

  public static int couiColorBackground =
      2130969056 /*0x7f0401e0*/;

  public static int couiColorBackgroundElevated =
      2130969057 /*0x7f0401e1*/;

  public static int couiColorBackgroundElevatedWithCard =
      2130969058 /*0x7f0401e2*/;

  public static int couiColorBackgroundTop =
      2130969059 /*0x7f0401e3*/;

  public static int couiColorBackgroundWithCard =
      2130969060 /*0x7f0401e4*/;

  public static int couiColorBackgroundWithTag =
      2130969061 /*0x7f0401e5*/;

  public static int couiColorBar =
      2130969062 /*0x7f0401e6*/;

  public static int couiColorBlue =
      2130969063 /*0x7f0401e7*/;

  public static int couiColorBlueVariant =
      2130969064 /*0x7f0401e8*/;

  public static int couiColorBottomBar =
      2130969065 /*0x7f0401e9*/;

  public static int couiColorCard =
      2130969066 /*0x7f0401ea*/;

  public static int couiColorCardBackground =
      2130969067 /*0x7f0401eb*/;

  public static int couiColorCardPressed =
      2130969068 /*0x7f0401ec*/;

  public static int couiColorContainer12 =
      2130969069 /*0x7f0401ed*/;

  public static int couiColorContainer16 =
      2130969070 /*0x7f0401ee*/;

  public static int couiColorContainer4 =
      2130969071 /*0x7f0401ef*/;

  public static int couiColorContainer8 =
      2130969072 /*0x7f0401f0*/;

  public static int couiColorContainerAzure =
      2130969073 /*0x7f0401f1*/;

  public static int couiColorContainerBlue =
      2130969074 /*0x7f0401f2*/;

  public static int couiColorContainerCyan =
      2130969075 /*0x7f0401f3*/;

  public static int couiColorContainerGreen =
      2130969076 /*0x7f0401f4*/;

  public static int couiColorContainerMint =
      2130969077 /*0x7f0401f5*/;

  public static int couiColorContainerOrange =
      2130969078 /*0x7f0401f6*/;

  public static int couiColorContainerPurple =
      2130969079 /*0x7f0401f7*/;

  public static int couiColorContainerRed =
      2130969080 /*0x7f0401f8*/;

  public static int couiColorContainerSolid =
      2130969081 /*0x7f0401f9*/;

  public static int couiColorContainerTheme =
      2130969082 /*0x7f0401fa*/;

  public static int couiColorContainerThemeHalftone =
      2130969083 /*0x7f0401fb*/;

  public static int couiColorContainerViolet =
      2130969084 /*0x7f0401fc*/;

  public static int couiColorContainerYellow =
      2130969085 /*0x7f0401fd*/;

  public static int couiColorControls =
      2130969086 /*0x7f0401fe*/;

  public static int couiColorCyan =
      2130969087 /*0x7f0401ff*/;

  /**
   * Position 512: 2130968576 + 512 = 2130969088 = 0x7f040200. Values continue to rise strictly, so
   * no two fields in the class share a value, and comparing by value always tells any two fields
   * apart.
   */
  public static int couiColorCyanVariant =
      2130969088 /*0x7f040200*/;

  public static int couiColorDisable =
      2130969089 /*0x7f040201*/;

  public static int couiColorDisabledNeutral =
      2130969090 /*0x7f040202*/;

  public static int couiColorDivider =
      2130969091 /*0x7f040203*/;

  public static int couiColorError =
      2130969092 /*0x7f040204*/;

  public static int couiColorErrorTextBg =
      2130969093 /*0x7f040205*/;

  public static int couiColorFillSolid =
      2130969094 /*0x7f040206*/;

  public static int couiColorFillThin =
      2130969095 /*0x7f040207*/;

  public static int couiColorFocus =
      2130969096 /*0x7f040208*/;

  public static int couiColorFocusOutline =
      2130969097 /*0x7f040209*/;

  public static int couiColorGreen =
      2130969098 /*0x7f04020a*/;

  public static int couiColorGreenVariant =
      2130969099 /*0x7f04020b*/;

  public static int couiColorHintNeutral =
      2130969100 /*0x7f04020c*/;

  public static int couiColorHover =
      2130969101 /*0x7f04020d*/;

  public static int couiColorLabelOnColor =
      2130969102 /*0x7f04020e*/;

  public static int couiColorLabelPrimary =
      2130969103 /*0x7f04020f*/;

  public static int couiColorLabelQuaternary =
      2130969104 /*0x7f040210*/;

  public static int couiColorLabelSecondary =
      2130969105 /*0x7f040211*/;

  public static int couiColorLabelSecondaryVariant =
      2130969106 /*0x7f040212*/;

  public static int couiColorLabelTertiary =
      2130969107 /*0x7f040213*/;

  public static int couiColorLabelTheme =
      2130969108 /*0x7f040214*/;

  public static int couiColorLink =
      2130969109 /*0x7f040215*/;

  public static int couiColorMask =
      2130969110 /*0x7f040216*/;

  public static int couiColorMint =
      2130969111 /*0x7f040217*/;

  public static int couiColorMintVariant =
      2130969112 /*0x7f040218*/;

  public static int couiColorOnPrimary =
      2130969113 /*0x7f040219*/;

  public static int couiColorOnSecondary =
      2130969114 /*0x7f04021a*/;

  public static int couiColorOrange =
      2130969115 /*0x7f04021b*/;

  public static int couiColorOrangeVariant =
      2130969116 /*0x7f04021c*/;

  public static int couiColorPress =
      2130969117 /*0x7f04021d*/;

  public static int couiColorPressBackground =
      2130969118 /*0x7f04021e*/;

  public static int couiColorPrimary =
      2130969119 /*0x7f04021f*/;

  public static int couiColorPrimaryNeutral =
      2130969120 /*0x7f040220*/;

  public static int couiColorPrimaryText =
      2130969121 /*0x7f040221*/;

  public static int couiColorPrimaryTextOnPopup =
      2130969122 /*0x7f040222*/;

  public static int couiColorPurple =
      2130969123 /*0x7f040223*/;

  public static int couiColorPurpleVariant =
      2130969124 /*0x7f040224*/;

  public static int couiColorQuarternaryNeutral =
      2130969125 /*0x7f040225*/;

  public static int couiColorRed =
      2130969126 /*0x7f040226*/;

  public static int couiColorRedVariant =
      2130969127 /*0x7f040227*/;

  public static int couiColorRipplePressBackground =
      2130969128 /*0x7f040228*/;

  public static int couiColorSecondNeutral =
      2130969129 /*0x7f040229*/;

  public static int couiColorSecondary =
      2130969130 /*0x7f04022a*/;

  public static int couiColorSuccess =
      2130969131 /*0x7f04022b*/;

  public static int couiColorSurface =
      2130969132 /*0x7f04022c*/;

  public static int couiColorSurfaceTop =
      2130969133 /*0x7f04022d*/;

  public static int couiColorSurfaceWithCard =
      2130969134 /*0x7f04022e*/;

  public static int couiColorTips =
      2130969135 /*0x7f04022f*/;

  public static int couiColorViolet =
      2130969136 /*0x7f040230*/;

  public static int couiColorVioletVariant =
      2130969137 /*0x7f040231*/;

  public static int couiColorYellow =
      2130969138 /*0x7f040232*/;

  public static int couiColorYellowVariant =
      2130969139 /*0x7f040233*/;

  public static int couiCommonDisabledColor =
      2130969140 /*0x7f040234*/;

  public static int couiCommonHintColor =
      2130969141 /*0x7f040235*/;

  public static int couiCommonLinkColor =
      2130969142 /*0x7f040236*/;

  public static int couiCommonPrimaryColor =
      2130969143 /*0x7f040237*/;

  public static int couiCommonSecondaryColor =
      2130969144 /*0x7f040238*/;

  public static int couiCommonTipsColor =
      2130969145 /*0x7f040239*/;

  public static int couiCommonWarningColor =
      2130969146 /*0x7f04023a*/;

  public static int couiContent =
      2130969147 /*0x7f04023b*/;

  public static int couiCornerRadius =
      2130969148 /*0x7f04023c*/;

  public static int couiDatePickerStyle =
      2130969149 /*0x7f04023d*/;

  public static int couiDefStep =
      2130969150 /*0x7f04023e*/;

  public static int couiDefaultDrawable =
      2130969151 /*0x7f04023f*/;

  public static int couiDefaultStrokeColor =
      2130969152 /*0x7f040240*/;

  public static int couiDefaultTextColor =
      2130969153 /*0x7f040241*/;

  public static int couiDialogBlurBackground =
      2130969154 /*0x7f040242*/;

  public static int couiDisabledStrokeColor =
      2130969155 /*0x7f040243*/;

  public static int couiDividerDrawable =
      2130969156 /*0x7f040244*/;

  public static int couiDotDiameter =
      2130969157 /*0x7f040245*/;

  public static int couiDraggableVerticalLinearLayoutStyle =
      2130969158 /*0x7f040246*/;

  public static int couiDrawableTagViewImage =
      2130969159 /*0x7f040247*/;

  public static int couiDrawableTagViewImageTint =
      2130969160 /*0x7f040248*/;

  public static int couiEditLineColor =
      2130969161 /*0x7f040249*/;

  public static int couiEditTextDeleteBgColorNormal =
      2130969162 /*0x7f04024a*/;

  public static int couiEditTextDeleteIconNormal =
      2130969163 /*0x7f04024b*/;

  public static int couiEditTextDeleteIconPressed =
      2130969164 /*0x7f04024c*/;

  public static int couiEditTextErrorColor =
      2130969165 /*0x7f04024d*/;

  public static int couiEditTextHintLines =
      2130969166 /*0x7f04024e*/;

  public static int couiEditTextIsEllipsis =
      2130969167 /*0x7f04024f*/;

  public static int couiEditTextLineHintDisableStyle =
      2130969168 /*0x7f040250*/;

  public static int couiEditTextLineStyle =
      2130969169 /*0x7f040251*/;

  public static int couiEditTextNoEllipsisText =
      2130969170 /*0x7f040252*/;

  public static int couiEditTextRectangleStyle =
      2130969171 /*0x7f040253*/;

  public static int couiEditTextWarningBackground =
      2130969172 /*0x7f040254*/;

  public static int couiEllipsisDiameter =
      2130969173 /*0x7f040255*/;

  public static int couiEmptyHint =
      2130969174 /*0x7f040256*/;

  public static int couiEnableError =
      2130969175 /*0x7f040257*/;

  public static int couiEnableInputCount =
      2130969176 /*0x7f040258*/;

  public static int couiEnablePassword =
      2130969177 /*0x7f040259*/;

  public static int couiEnableSecurityInput =
      2130969178 /*0x7f04025a*/;

  /**
   * The field is found by its exact spelling, because Java resolves static fields by identifier.
   * Its value 2130969179 (0x7f04025b) sits at position 603 like any other field.
   */
  public static int couiEnalbeClickSpan =
      2130969179 /*0x7f04025b*/;

  public static int couiEnlargeNavigationViewBg =
      2130969180 /*0x7f04025c*/;

  public static int couiFirstIsCharacter =
      2130969181 /*0x7f04025d*/;

  public static int couiFirstMarginTop =
      2130969182 /*0x7f04025e*/;

  public static int couiFloatingToolbarBackgroundBlur =
      2130969183 /*0x7f04025f*/;

  public static int couiFloatingToolbarMenu =
      2130969184 /*0x7f040260*/;

  public static int couiFloatingToolbarMenuViewMaterial =
      2130969185 /*0x7f040261*/;

  public static int couiFloatingToolbarStyle =
      2130969186 /*0x7f040262*/;

  public static int couiFocusStrokeWidth =
      2130969187 /*0x7f040263*/;

  public static int couiFocusTextColor =
      2130969188 /*0x7f040264*/;

  public static int couiFullPageStatementDividerColor =
      2130969189 /*0x7f040265*/;

  public static int couiFullPageStatementPrivacyIcon =
      2130969190 /*0x7f040266*/;

  public static int couiFullPageStatementStyle =
      2130969191 /*0x7f040267*/;

  public static int couiFullPageStatementTextButtonColor =
      2130969192 /*0x7f040268*/;

  public static int couiFullPageStatementTextColor =
      2130969193 /*0x7f040269*/;

  public static int couiFullPageStatementTitleText =
      2130969194 /*0x7f04026a*/;

  public static int couiHandleViewHasPressAnim =
      2130969195 /*0x7f04026b*/;

  public static int couiHasBorder =
      2130969196 /*0x7f04026c*/;

  public static int couiHasDefaultPic =
      2130969197 /*0x7f04026d*/;

  public static int couiHeight =
      2130969198 /*0x7f04026e*/;

  public static int couiHideBottomShadow =
      2130969199 /*0x7f04026f*/;

  public static int couiHideFunctionalButton =
      2130969200 /*0x7f040270*/;

  public static int couiHideLeftShadow =
      2130969201 /*0x7f040271*/;

  public static int couiHideRightShadow =
      2130969202 /*0x7f040272*/;

  public static int couiHideTopShadow =
      2130969203 /*0x7f040273*/;

  public static int couiHint =
      2130969204 /*0x7f040274*/;

  public static int couiHintAnimationEnabled =
      2130969205 /*0x7f040275*/;

  public static int couiHintEnabled =
      2130969206 /*0x7f040276*/;

  public static int couiHintRedDotColor =
      2130969207 /*0x7f040277*/;

  public static int couiHintRedDotSmallStyle =
      2130969208 /*0x7f040278*/;

  public static int couiHintRedDotStyle =
      2130969209 /*0x7f040279*/;

  public static int couiHintRedDotTextColor =
      2130969210 /*0x7f04027a*/;

  public static int couiHintRedDotType =
      2130969211 /*0x7f04027b*/;

  public static int couiHintRedPointMode =
      2130969212 /*0x7f04027c*/;

  public static int couiHintRedPointNum =
      2130969213 /*0x7f04027d*/;

  public static int couiHintRedPointText =
      2130969214 /*0x7f04027e*/;

  public static int couiHintTextSize =
      2130969215 /*0x7f04027f*/;

  public static int couiHorizontalGap =
      2130969216 /*0x7f040280*/;

  public static int couiHorizontalProgressBarBackgroundColor =
      2130969217 /*0x7f040281*/;

  public static int couiHorizontalProgressBarProgressColor =
      2130969218 /*0x7f040282*/;

  public static int couiHorizontalProgressBarStyle =
      2130969219 /*0x7f040283*/;

  public static int couiHorizontalProgressNeedRadius =
      2130969220 /*0x7f040284*/;

  public static int couiIconSeekBarMax =
      2130969221 /*0x7f040285*/;

  public static int couiIconSeekBarProgress =
      2130969222 /*0x7f040286*/;

  public static int couiIconSeekBarStyle =
      2130969223 /*0x7f040287*/;

  public static int couiIconSeekBarType =
      2130969224 /*0x7f040288*/;

  public static int couiIconStyle =
      2130969225 /*0x7f040289*/;

  public static int couiIfFollowHand =
      2130969226 /*0x7f04028a*/;

  public static int couiInputCustomFormat =
      2130969227 /*0x7f04028b*/;

  public static int couiInputListHorizontalMargin =
      2130969228 /*0x7f04028c*/;

  public static int couiInputMaxCount =
      2130969229 /*0x7f04028d*/;

  public static int couiInputMinCount =
      2130969230 /*0x7f04028e*/;

  public static int couiInputPreferenceEditTextStyle =
      2130969231 /*0x7f04028f*/;

  public static int couiInputPreferenceStyle =
      2130969232 /*0x7f040290*/;

  public static int couiInputRadius =
      2130969233 /*0x7f040291*/;

  public static int couiInputType =
      2130969234 /*0x7f040292*/;

  public static int couiInstallDefaultColor =
      2130969235 /*0x7f040293*/;

  public static int couiInstallGiftBg =
      2130969236 /*0x7f040294*/;

  public static int couiInstallLoadProgressCircleStyle =
      2130969237 /*0x7f040295*/;

  public static int couiInstallLoadProgressLargeStyle =
      2130969238 /*0x7f040296*/;

  public static int couiInstallLoadProgressSmallStyle =
      2130969239 /*0x7f040297*/;

  public static int couiInstallLoadProgressStyle =
      2130969240 /*0x7f040298*/;

  public static int couiInstallPadding =
      2130969241 /*0x7f040299*/;

  public static int couiInstallTextsize =
      2130969242 /*0x7f04029a*/;

  public static int couiInstallTextview =
      2130969243 /*0x7f04029b*/;

  public static int couiInstallViewHeight =
      2130969244 /*0x7f04029c*/;

  public static int couiInstallViewWidth =
      2130969245 /*0x7f04029d*/;

  public static int couiIsCustomIcon =
      2130969246 /*0x7f04029e*/;

  public static int couiIsDrawBackground =
      2130969247 /*0x7f04029f*/;

  public static int couiIsHandlePanel =
      2130969248 /*0x7f0402a0*/;

  public static int couiIsScenesMode =
      2130969249 /*0x7f0402a1*/;

  public static int couiIsSplitHideWithActionBar =
      2130969250 /*0x7f0402a2*/;

  public static int couiItemLayoutType =
      2130969251 /*0x7f0402a3*/;

  public static int couiJumpPreferenceStyle =
      2130969252 /*0x7f0402a4*/;

  public static int couiJustShowFocusLine =
      2130969253 /*0x7f0402a5*/;

  public static int couiKeyBackground =
      2130969254 /*0x7f0402a6*/;

  public static int couiKeyCollect =
      2130969255 /*0x7f0402a7*/;

  public static int couiKeyTextColor =
      2130969256 /*0x7f0402a8*/;

  public static int couiKeyTextSize =
      2130969257 /*0x7f0402a9*/;

  public static int couiLargeTextSize =
      2130969258 /*0x7f0402aa*/;

  public static int couiLargeWidth =
      2130969259 /*0x7f0402ab*/;

  public static int couiLeftItemWidth =
      2130969260 /*0x7f0402ac*/;

  public static int couiLimitMaxWidth =
      2130969261 /*0x7f0402ad*/;

  public static int couiListGridNumber =
      2130969262 /*0x7f0402ae*/;

  public static int couiLoadInstallProgressPreferenceStyle =
      2130969263 /*0x7f0402af*/;

  public static int couiLoadProgressColor =
      2130969264 /*0x7f0402b0*/;

  public static int couiLoadProgressStyle =
      2130969265 /*0x7f0402b1*/;

  public static int couiLoadingType =
      2130969266 /*0x7f0402b2*/;

  public static int couiLoadingViewBgCircleColor =
      2130969267 /*0x7f0402b3*/;

  public static int couiLoadingViewColor =
      2130969268 /*0x7f0402b4*/;

  public static int couiLoadingViewHeight =
      2130969269 /*0x7f0402b5*/;

  public static int couiLoadingViewLargeStyle =
      2130969270 /*0x7f0402b6*/;

  public static int couiLoadingViewMediumStyle =
      2130969271 /*0x7f0402b7*/;

  public static int couiLoadingViewStyle =
      2130969272 /*0x7f0402b8*/;

  public static int couiLoadingViewType =
      2130969273 /*0x7f0402b9*/;

  public static int couiLoadingViewWidth =
      2130969274 /*0x7f0402ba*/;

  public static int couiLoopDuration =
      2130969275 /*0x7f0402bb*/;

  public static int couiLottieLoadingJsonName =
      2130969276 /*0x7f0402bc*/;

  public static int couiLottieLoadingRawRes =
      2130969277 /*0x7f0402bd*/;

  public static int couiLottieLoadingViewHeight =
      2130969278 /*0x7f0402be*/;

  public static int couiLottieLoadingViewStyle =
      2130969279 /*0x7f0402bf*/;

  public static int couiLottieLoadingViewWidth =
      2130969280 /*0x7f0402c0*/;

  public static int couiMarginEndOfA =
      2130969281 /*0x7f0402c1*/;

  public static int couiMarginLeft =
      2130969282 /*0x7f0402c2*/;

  public static int couiMarginRigh =
      2130969283 /*0x7f0402c3*/;

  public static int couiMarkAssignment =
      2130969284 /*0x7f0402c4*/;

  public static int couiMarkPreferenceStyle =
      2130969285 /*0x7f0402c5*/;

  public static int couiMarkStyle =
      2130969286 /*0x7f0402c6*/;

  public static int couiMax =
      2130969287 /*0x7f0402c7*/;

  public static int couiMaxHeight =
      2130969288 /*0x7f0402c8*/;

  public static int couiMaxWidth =
      2130969289 /*0x7f0402c9*/;

  public static int couiMaximum =
      2130969290 /*0x7f0402ca*/;

  public static int couiMediumWidth =
      2130969291 /*0x7f0402cb*/;

  public static int couiMenuPreferenceStyle =
      2130969292 /*0x7f0402cc*/;

  public static int couiMessageLayoutMarginEnd =
      2130969293 /*0x7f0402cd*/;

  public static int couiMinimum =
      2130969294 /*0x7f0402ce*/;

  public static int couiNOPickerPaddingLeft =
      2130969295 /*0x7f0402cf*/;

  public static int couiNOPickerPaddingRight =
      2130969296 /*0x7f0402d0*/;

  public static int couiNaviBackground =
      2130969297 /*0x7f0402d1*/;

  public static int couiNaviIconTint =
      2130969298 /*0x7f0402d2*/;

  public static int couiNaviMenu =
      2130969299 /*0x7f0402d3*/;

  public static int couiNaviTextColor =
      2130969300 /*0x7f0402d4*/;

  public static int couiNaviTextSize =
      2130969301 /*0x7f0402d5*/;

  public static int couiNaviTipsNumber =
      2130969302 /*0x7f0402d6*/;

  public static int couiNaviTipsType =
      2130969303 /*0x7f0402d7*/;

  public static int couiNavigationRailViewStyle =
      2130969304 /*0x7f0402d8*/;

  public static int couiNavigationToolColorDisabled =
      2130969305 /*0x7f0402d9*/;

  public static int couiNavigationToolColorNormal =
      2130969306 /*0x7f0402da*/;

  public static int couiNavigationViewStyle =
      2130969307 /*0x7f0402db*/;

  public static int couiNormalStyleBackground =
      2130969308 /*0x7f0402dc*/;

  public static int couiNormalTextColor =
      2130969309 /*0x7f0402dd*/;

  public static int couiNumberPickerStyle =
      2130969310 /*0x7f0402de*/;

  public static int couiPageIndicatorStyle =
      2130969311 /*0x7f0402df*/;

  public static int couiPageMargin =
      2130969312 /*0x7f0402e0*/;

  public static int couiPanelEdgeToEdge =
      2130969313 /*0x7f0402e1*/;

  public static int couiPanelLayoutWithShadowTint =
      2130969314 /*0x7f0402e2*/;

  public static int couiPanelPaddingBottom =
      2130969315 /*0x7f0402e3*/;

  public static int couiPanelSupportExitBlockingAnimation =
      2130969316 /*0x7f0402e4*/;

  public static int couiParent =
      2130969317 /*0x7f0402e5*/;

  public static int couiPasswordType =
      2130969318 /*0x7f0402e6*/;

  public static int couiPickerAdaptiveVibrator =
      2130969319 /*0x7f0402e7*/;

  public static int couiPickerAlignPosition =
      2130969320 /*0x7f0402e8*/;

  public static int couiPickerBackgroundColor =
      2130969321 /*0x7f0402e9*/;

  public static int couiPickerDiffusion =
      2130969322 /*0x7f0402ea*/;

  public static int couiPickerRowNumber =
      2130969323 /*0x7f0402eb*/;

  public static int couiPickerTouchEffectInterval =
      2130969324 /*0x7f0402ec*/;

  public static int couiPickerVerticalFading =
      2130969325 /*0x7f0402ed*/;

  public static int couiPickerVisualWidth =
      2130969326 /*0x7f0402ee*/;

  public static int couiPickersMaxWidth =
      2130969327 /*0x7f0402ef*/;

  public static int couiPopupCollect =
      2130969328 /*0x7f0402f0*/;

  public static int couiPopupListWindowTextColor =
      2130969329 /*0x7f0402f1*/;

  public static int couiPopupListWindowTextColorDisabled =
      2130969330 /*0x7f0402f2*/;

  public static int couiPopupListWindowTextColorNormal =
      2130969331 /*0x7f0402f3*/;

  public static int couiPopupWinFirstHeight =
      2130969332 /*0x7f0402f4*/;

  public static int couiPopupWinFirstTextColor =
      2130969333 /*0x7f0402f5*/;

  public static int couiPopupWinFirstTextSize =
      2130969334 /*0x7f0402f6*/;

  public static int couiPopupWinFirstWidth =
      2130969335 /*0x7f0402f7*/;

  public static int couiPopupWinMinTop =
      2130969336 /*0x7f0402f8*/;

  public static int couiPopupWinSecondHeight =
      2130969337 /*0x7f0402f9*/;

  public static int couiPopupWinSecondMargin =
      2130969338 /*0x7f0402fa*/;

  public static int couiPopupWinSecondOffset =
      2130969339 /*0x7f0402fb*/;

  public static int couiPopupWinSecondTextSize =
      2130969340 /*0x7f0402fc*/;

  public static int couiPopupWinSecondWidth =
      2130969341 /*0x7f0402fd*/;

  public static int couiPopupWindowBackground =
      2130969342 /*0x7f0402fe*/;

  public static int couiPreferenceWithDividerItem =
      2130969343 /*0x7f0402ff*/;

  /**
   * Position 768: 2130968576 + 768 = 2130969344 = 0x7f040300. The hex comment carries the position
   * directly in its low part, which is quicker to check than the decimal literal.
   */
  public static int couiPrimaryTextColor =
      2130969344 /*0x7f040300*/;

  public static int couiProgress =
      2130969345 /*0x7f040301*/;

  public static int couiProgressbarBackgroundColorDisabled =
      2130969346 /*0x7f040302*/;

  public static int couiProgressbarBackgroundColorNormal =
      2130969347 /*0x7f040303*/;

  public static int couiProgressbarProgressColorDisabled =
      2130969348 /*0x7f040304*/;

  public static int couiRadioWithDividerPreferenceStyle =
      2130969349 /*0x7f040305*/;

  public static int couiRecommendedPreferenceStyle =
      2130969350 /*0x7f040306*/;

  public static int couiRecyclerGridNumber =
      2130969351 /*0x7f040307*/;

  public static int couiRecyclerViewEnableVibrator =
      2130969352 /*0x7f040308*/;

  public static int couiRepeatCount =
      2130969353 /*0x7f040309*/;

  public static int couiRightItemWidth =
      2130969354 /*0x7f04030a*/;

  public static int couiRotatingSpinnerJsonName =
      2130969355 /*0x7f04030b*/;

  public static int couiRoundCornerFULL =
      2130969356 /*0x7f04030c*/;

  public static int couiRoundCornerL =
      2130969357 /*0x7f04030d*/;

  public static int couiRoundCornerLRadius =
      2130969358 /*0x7f04030e*/;

  public static int couiRoundCornerLWeight =
      2130969359 /*0x7f04030f*/;

  public static int couiRoundCornerM =
      2130969360 /*0x7f040310*/;

  public static int couiRoundCornerMRadius =
      2130969361 /*0x7f040311*/;

  public static int couiRoundCornerMWeight =
      2130969362 /*0x7f040312*/;

  /**
   * couiRoundCornerRadius (2130969363) and couiCardRoundCornerRadius (2130969013) are separate
   * fields with separate values. Names that look alike are not aliases, and swapping one for the
   * other changes the integer a caller receives.
   */
  public static int couiRoundCornerRadius =
      2130969363 /*0x7f040313*/;

  public static int couiRoundCornerS =
      2130969364 /*0x7f040314*/;

  public static int couiRoundCornerSRadius =
      2130969365 /*0x7f040315*/;

  public static int couiRoundCornerSWeight =
      2130969366 /*0x7f040316*/;

  public static int couiRoundCornerXL =
      2130969367 /*0x7f040317*/;

  public static int couiRoundCornerXLRadius =
      2130969368 /*0x7f040318*/;

  public static int couiRoundCornerXLWeight =
      2130969369 /*0x7f040319*/;

  public static int couiRoundCornerXS =
      2130969370 /*0x7f04031a*/;

  public static int couiRoundCornerXSRadius =
      2130969371 /*0x7f04031b*/;

  public static int couiRoundCornerXSWeight =
      2130969372 /*0x7f04031c*/;

  public static int couiRoundCornerXXL =
      2130969373 /*0x7f04031d*/;

  public static int couiRoundCornerXXLRadius =
      2130969374 /*0x7f04031e*/;

  public static int couiRoundCornerXXLWeight =
      2130969375 /*0x7f04031f*/;

  public static int couiRoundImageViewOutCircleColor =
      2130969376 /*0x7f040320*/;

  public static int couiRoundType =
      2130969377 /*0x7f040321*/;

  public static int couiScrollViewEnableVibrator =
      2130969378 /*0x7f040322*/;

  public static int couiScrollbarHandleVertical =
      2130969379 /*0x7f040323*/;

  public static int couiScrollbarSize =
      2130969380 /*0x7f040324*/;

  public static int couiScrollbarThumbVertical =
      2130969381 /*0x7f040325*/;

  public static int couiScrollbars =
      2130969382 /*0x7f040326*/;

  public static int couiSearchBarStyle =
      2130969383 /*0x7f040327*/;

  public static int couiSearchClearSelector =
      2130969384 /*0x7f040328*/;

  public static int couiSearchIcon =
      2130969385 /*0x7f040329*/;

  public static int couiSearchViewAnimateStyle =
      2130969386 /*0x7f04032a*/;

  public static int couiSearchViewAnimateType =
      2130969387 /*0x7f04032b*/;

  public static int couiSearchViewMainIcon =
      2130969388 /*0x7f04032c*/;

  public static int couiSearchViewNormalHintColorDisable =
      2130969389 /*0x7f04032d*/;

  public static int couiSearchViewSelectorColorPressed =
      2130969390 /*0x7f04032e*/;

  public static int couiSearchViewSubIcon =
      2130969391 /*0x7f04032f*/;

  public static int couiSearchviewHintBgColorDisabled =
      2130969392 /*0x7f040330*/;

  public static int couiSearchviewHintBgColorNormal =
      2130969393 /*0x7f040331*/;

  public static int couiSeekBarProgressColorDisabled =
      2130969394 /*0x7f040332*/;

  public static int couiSetDefaultColor =
      2130969395 /*0x7f040333*/;

  public static int couiShadowAngle =
      2130969396 /*0x7f040334*/;

  public static int couiShadowColor =
      2130969397 /*0x7f040335*/;

  public static int couiShadowOffset =
      2130969398 /*0x7f040336*/;

  public static int couiShadowSize =
      2130969399 /*0x7f040337*/;

  public static int couiShapeCheckBoxStyle =
      2130969400 /*0x7f040338*/;

  public static int couiShowDivider =
      2130969401 /*0x7f040339*/;

  public static int couiShowMaxHeight =
      2130969402 /*0x7f04033a*/;

  public static int couiSlideSelectPreferenceStyle =
      2130969403 /*0x7f04033b*/;

  public static int couiSmallButtonColorStyle =
      2130969404 /*0x7f04033c*/;

  public static int couiSmallLottieLoadingViewHeight =
      2130969405 /*0x7f04033d*/;

  public static int couiSmallLottieLoadingViewWidth =
      2130969406 /*0x7f04033e*/;

  public static int couiSmallTextSize =
      2130969407 /*0x7f04033f*/;

  public static int couiSmallWidth =
      2130969408 /*0x7f040340*/;

  public static int couiSnackBarIcon =
      2130969409 /*0x7f040341*/;

  public static int couiSpannablePreferenceStyle =
      2130969410 /*0x7f040342*/;

  public static int couiState =
      2130969411 /*0x7f040343*/;

  public static int couiStatusSwitchingPreferenceStyle =
      2130969412 /*0x7f040344*/;

  public static int couiStepperMinusImage =
      2130969413 /*0x7f040345*/;

  public static int couiStepperPlusImage =
      2130969414 /*0x7f040346*/;

  public static int couiStepperPreferenceStyle =
      2130969415 /*0x7f040347*/;

  public static int couiStepperTextStyle =
      2130969416 /*0x7f040348*/;

  public static int couiStepperViewStyle =
      2130969417 /*0x7f040349*/;

  public static int couiStrokeColor =
      2130969418 /*0x7f04034a*/;

  public static int couiStrokeWidth =
      2130969419 /*0x7f04034b*/;

  public static int couiStyle =
      2130969420 /*0x7f04034c*/;

  public static int couiSummaryColor =
      2130969421 /*0x7f04034d*/;

  public static int couiSummaryLineLimit =
      2130969422 /*0x7f04034e*/;

  public static int couiSupportEmptyInput =
      2130969423 /*0x7f04034f*/;

  public static int couiSwitchLoadPreferenceStyle =
      2130969424 /*0x7f040350*/;

  public static int couiSwitchStyle =
      2130969425 /*0x7f040351*/;

  public static int couiSwitchWithDividerPreferenceStyle =
      2130969426 /*0x7f040352*/;

  public static int couiTabAutoResize =
      2130969427 /*0x7f040353*/;

  public static int couiTabBackground =
      2130969428 /*0x7f040354*/;

  public static int couiTabBottomDividerColor =
      2130969429 /*0x7f040355*/;

  public static int couiTabBottomDividerEnabled =
      2130969430 /*0x7f040356*/;

  public static int couiTabButtonMarginEnd =
      2130969431 /*0x7f040357*/;

  public static int couiTabContentStart =
      2130969432 /*0x7f040358*/;

  public static int couiTabEnableVibrator =
      2130969433 /*0x7f040359*/;

  public static int couiTabFontFamily =
      2130969434 /*0x7f04035a*/;

  public static int couiTabGravity =
      2130969435 /*0x7f04035b*/;

  public static int couiTabIndicatorBackgroundColor =
      2130969436 /*0x7f04035c*/;

  public static int couiTabIndicatorBackgroundHeight =
      2130969437 /*0x7f04035d*/;

  public static int couiTabIndicatorBackgroundPaddingLeft =
      2130969438 /*0x7f04035e*/;

  public static int couiTabIndicatorBackgroundPaddingRight =
      2130969439 /*0x7f04035f*/;

  public static int couiTabIndicatorColor =
      2130969440 /*0x7f040360*/;

  public static int couiTabIndicatorDisableColor =
      2130969441 /*0x7f040361*/;

  public static int couiTabIndicatorHeight =
      2130969442 /*0x7f040362*/;

  public static int couiTabIndicatorWidthRatio =
      2130969443 /*0x7f040363*/;

  public static int couiTabLayoutStyle =
      2130969444 /*0x7f040364*/;

  public static int couiTabMaxWidth =
      2130969445 /*0x7f040365*/;

  public static int couiTabMinDivider =
      2130969446 /*0x7f040366*/;

  public static int couiTabMinMargin =
      2130969447 /*0x7f040367*/;

  public static int couiTabMinWidth =
      2130969448 /*0x7f040368*/;

  public static int couiTabMode =
      2130969449 /*0x7f040369*/;

  public static int couiTabNavigationViewBg =
      2130969450 /*0x7f04036a*/;

  public static int couiTabPadding =
      2130969451 /*0x7f04036b*/;

  public static int couiTabPaddingBottom =
      2130969452 /*0x7f04036c*/;

  public static int couiTabPaddingEnd =
      2130969453 /*0x7f04036d*/;

  public static int couiTabPaddingStart =
      2130969454 /*0x7f04036e*/;

  public static int couiTabPaddingTop =
      2130969455 /*0x7f04036f*/;

  public static int couiTabResizeTextColor =
      2130969456 /*0x7f040370*/;

  public static int couiTabSelectedFontFamily =
      2130969457 /*0x7f040371*/;

  public static int couiTabSelectedTextColor =
      2130969458 /*0x7f040372*/;

  public static int couiTabTextAppearance =
      2130969459 /*0x7f040373*/;

  public static int couiTabTextColor =
      2130969460 /*0x7f040374*/;

  public static int couiTabTextSize =
      2130969461 /*0x7f040375*/;

  public static int couiTagBLCornerRadius =
      2130969462 /*0x7f040376*/;

  public static int couiTagBRCornerRadius =
      2130969463 /*0x7f040377*/;

  public static int couiTagBackgroundColor =
      2130969464 /*0x7f040378*/;

  public static int couiTagCornerRadius =
      2130969465 /*0x7f040379*/;

  public static int couiTagMarqueeRepeatLimit =
      2130969466 /*0x7f04037a*/;

  public static int couiTagMarqueeSpeed =
      2130969467 /*0x7f04037b*/;

  public static int couiTagStrokeColor =
      2130969468 /*0x7f04037c*/;

  public static int couiTagStrokeWidth =
      2130969469 /*0x7f04037d*/;

  public static int couiTagTLCornerRadius =
      2130969470 /*0x7f04037e*/;

  public static int couiTagTRCornerRadius =
      2130969471 /*0x7f04037f*/;

  public static int couiTagViewLeftDrawable =
      2130969472 /*0x7f040380*/;

  public static int couiTagViewLeftDrawableTint =
      2130969473 /*0x7f040381*/;

  public static int couiTagViewText =
      2130969474 /*0x7f040382*/;

  public static int couiTagViewTextColor =
      2130969475 /*0x7f040383*/;

  public static int couiTagViewTextSize =
      2130969476 /*0x7f040384*/;

  public static int couiTextAppearanceArticleBody =
      2130969477 /*0x7f040385*/;

  public static int couiTextAppearanceBody =
      2130969478 /*0x7f040386*/;

  public static int couiTextAppearanceBodyL =
      2130969479 /*0x7f040387*/;

  public static int couiTextAppearanceButton =
      2130969480 /*0x7f040388*/;

  public static int couiTextAppearanceButtonL =
      2130969481 /*0x7f040389*/;

  public static int couiTextAppearanceCaption =
      2130969482 /*0x7f04038a*/;

  public static int couiTextAppearanceDescription =
      2130969483 /*0x7f04038b*/;

  public static int couiTextAppearanceDisplay =
      2130969484 /*0x7f04038c*/;

  public static int couiTextAppearanceDisplayL =
      2130969485 /*0x7f04038d*/;

  public static int couiTextAppearanceDisplayM =
      2130969486 /*0x7f04038e*/;

  public static int couiTextAppearanceHeadline1 =
      2130969487 /*0x7f04038f*/;

  public static int couiTextAppearanceHeadline2 =
      2130969488 /*0x7f040390*/;

  public static int couiTextAppearanceHeadline3 =
      2130969489 /*0x7f040391*/;

  public static int couiTextAppearanceHeadline4 =
      2130969490 /*0x7f040392*/;

  public static int couiTextAppearanceHeadline5 =
      2130969491 /*0x7f040393*/;

  public static int couiTextAppearanceHeadline6 =
      2130969492 /*0x7f040394*/;

  public static int couiTextAppearanceSmallButton =
      2130969493 /*0x7f040395*/;

  public static int couiTextAppearanceTag =
      2130969494 /*0x7f040396*/;

  public static int couiTextBodyL =
      2130969495 /*0x7f040397*/;

  public static int couiTextBodyM =
      2130969496 /*0x7f040398*/;

  public static int couiTextBodyS =
      2130969497 /*0x7f040399*/;

  public static int couiTextBodyXS =
      2130969498 /*0x7f04039a*/;

  public static int couiTextButtonL =
      2130969499 /*0x7f04039b*/;

  public static int couiTextButtonM =
      2130969500 /*0x7f04039c*/;

  public static int couiTextButtonS =
      2130969501 /*0x7f04039d*/;

  public static int couiTextCaption =
      2130969502 /*0x7f04039e*/;

  public static int couiTextDescription =
      2130969503 /*0x7f04039f*/;

  public static int couiTextDisplayL =
      2130969504 /*0x7f0403a0*/;

  public static int couiTextDisplayM =
      2130969505 /*0x7f0403a1*/;

  public static int couiTextDisplayS =
      2130969506 /*0x7f0403a2*/;

  public static int couiTextDisplayXS =
      2130969507 /*0x7f0403a3*/;

  public static int couiTextFix =
      2130969508 /*0x7f0403a4*/;

  public static int couiTextHeadlineL =
      2130969509 /*0x7f0403a5*/;

  public static int couiTextHeadlineM =
      2130969510 /*0x7f0403a6*/;

  public static int couiTextHeadlineS =
      2130969511 /*0x7f0403a7*/;

  public static int couiTextHeadlineXS =
      2130969512 /*0x7f0403a8*/;

  public static int couiTextTag =
      2130969513 /*0x7f0403a9*/;

  public static int couiThemeColor =
      2130969514 /*0x7f0403aa*/;

  public static int couiThemeColorSecondary =
      2130969515 /*0x7f0403ab*/;

  public static int couiThemeIdentifier =
      2130969516 /*0x7f0403ac*/;

  public static int couiThemeTextColor =
      2130969517 /*0x7f0403ad*/;

  public static int couiTimePicker =
      2130969518 /*0x7f0403ae*/;

  public static int couiTimePickerStyle =
      2130969519 /*0x7f0403af*/;

  public static int couiTinyFullButtonColorStyle =
      2130969520 /*0x7f0403b0*/;

  public static int couiTinyFullButtonSecondaryColorStyle =
      2130969521 /*0x7f0403b1*/;

  public static int couiTinyHalfColorButtonColorStyle =
      2130969522 /*0x7f0403b2*/;

  public static int couiTinySmallButtonColorStyle =
      2130969523 /*0x7f0403b3*/;

  public static int couiTinySmallButtonSecondaryColorStyle =
      2130969524 /*0x7f0403b4*/;

  public static int couiTinyTranslateButtonColorStyle =
      2130969525 /*0x7f0403b5*/;

  public static int couiTitle =
      2130969526 /*0x7f0403b6*/;

  public static int couiToolNavigationViewBg =
      2130969527 /*0x7f0403b7*/;

  public static int couiToolTipsArrowDownDrawable =
      2130969528 /*0x7f0403b8*/;

  public static int couiToolTipsArrowLeftDrawable =
      2130969529 /*0x7f0403b9*/;

  public static int couiToolTipsArrowOverflowOffset =
      2130969530 /*0x7f0403ba*/;

  public static int couiToolTipsArrowRightDrawable =
      2130969531 /*0x7f0403bb*/;

  public static int couiToolTipsArrowUpDrawable =
      2130969532 /*0x7f0403bc*/;

  public static int couiToolTipsBackground =
      2130969533 /*0x7f0403bd*/;

  public static int couiToolTipsBackgroundColor =
      2130969534 /*0x7f0403be*/;

  public static int couiToolTipsContainerLayoutGravity =
      2130969535 /*0x7f0403bf*/;

  public static int couiToolTipsContainerLayoutMarginBottom =
      2130969536 /*0x7f0403c0*/;

  public static int couiToolTipsContainerLayoutMarginEnd =
      2130969537 /*0x7f0403c1*/;

  public static int couiToolTipsContainerLayoutMarginStart =
      2130969538 /*0x7f0403c2*/;

  public static int couiToolTipsContainerLayoutMarginTop =
      2130969539 /*0x7f0403c3*/;

  public static int couiToolTipsContentTextColor =
      2130969540 /*0x7f0403c4*/;

  public static int couiToolTipsDetailFloatingStyle =
      2130969541 /*0x7f0403c5*/;

  public static int couiToolTipsIconStyle =
      2130969542 /*0x7f0403c6*/;

  public static int couiToolTipsImageStyle =
      2130969543 /*0x7f0403c7*/;

  public static int couiToolTipsMinWidth =
      2130969544 /*0x7f0403c8*/;

  public static int couiToolTipsPaddingBottom =
      2130969545 /*0x7f0403c9*/;

  public static int couiToolTipsPaddingEnd =
      2130969546 /*0x7f0403ca*/;

  public static int couiToolTipsPaddingStart =
      2130969547 /*0x7f0403cb*/;

  public static int couiToolTipsPaddingTop =
      2130969548 /*0x7f0403cc*/;

  public static int couiToolTipsStyle =
      2130969549 /*0x7f0403cd*/;

  public static int couiToolTipsViewportOffsetBottom =
      2130969550 /*0x7f0403ce*/;

  public static int couiToolTipsViewportOffsetEnd =
      2130969551 /*0x7f0403cf*/;

  public static int couiToolTipsViewportOffsetStart =
      2130969552 /*0x7f0403d0*/;

  public static int couiToolTipsViewportOffsetTop =
      2130969553 /*0x7f0403d1*/;

  public static int couiToolbarNavigationButtonStyle =
      2130969554 /*0x7f0403d2*/;

  public static int couiToolbarStyle =
      2130969555 /*0x7f0403d3*/;

  public static int couiTouchSearchVibrateLevel =
      2130969556 /*0x7f0403d4*/;

  public static int couiTouchSearchViewStyle =
      2130969557 /*0x7f0403d5*/;

  public static int couiTouchWell =
      2130969558 /*0x7f0403d6*/;

  public static int couiTransferProgressStyle =
      2130969559 /*0x7f0403d7*/;

  public static int couiType =
      2130969560 /*0x7f0403d8*/;

  public static int couiUnionEnable =
      2130969561 /*0x7f0403d9*/;

  public static int couiUnit =
      2130969562 /*0x7f0403da*/;

  public static int couiUploadProgressStyle =
      2130969563 /*0x7f0403db*/;

  public static int couiVerticalGap =
      2130969564 /*0x7f0403dc*/;

  public static int couiVibrateLevel =
      2130969565 /*0x7f0403dd*/;

  public static int couiYearIgnorable =
      2130969566 /*0x7f0403de*/;

  /**
   * Position 991 (0x3df): 2130968576 + 991 = 2130969567. Names with an underscore after coui
   * follow couiYearIgnorable, and the values run on without a break.
   */
  public static int coui_assign_icon =
      2130969567 /*0x7f0403df*/;

  public static int coui_jump_mark =
      2130969568 /*0x7f0403e0*/;

  public static int coui_jump_status =
      2130969569 /*0x7f0403e1*/;

  public static int coui_jump_status1 =
      2130969570 /*0x7f0403e2*/;

  public static int coui_loading_after_layout =
      2130969571 /*0x7f0403e3*/;

  public static int coui_loading_before_layout =
      2130969572 /*0x7f0403e4*/;

  public static int coui_select_mark =
      2130969573 /*0x7f0403e5*/;

  public static int coui_select_status1 =
      2130969574 /*0x7f0403e6*/;

  public static int coui_state_allSelect =
      2130969575 /*0x7f0403e7*/;

  public static int coui_state_default =
      2130969576 /*0x7f0403e8*/;

  public static int coui_state_fail =
      2130969577 /*0x7f0403e9*/;

  public static int coui_state_ing =
      2130969578 /*0x7f0403ea*/;

  public static int coui_state_partSelect =
      2130969579 /*0x7f0403eb*/;

  public static int coui_state_wait =
      2130969580 /*0x7f0403ec*/;

  public static int couirfRoundCornerWeight =
      2130969581 /*0x7f0403ed*/;

  public static int counterEnabled =
      2130969582 /*0x7f0403ee*/;

  public static int counterMaxLength =
      2130969583 /*0x7f0403ef*/;

  public static int counterOverflowTextAppearance =
      2130969584 /*0x7f0403f0*/;

  public static int counterOverflowTextColor =
      2130969585 /*0x7f0403f1*/;

  public static int counterTextAppearance =
      2130969586 /*0x7f0403f2*/;

  public static int counterTextColor =
      2130969587 /*0x7f0403f3*/;

  public static int coverStyle =
      2130969588 /*0x7f0403f4*/;

  public static int crossfade =
      2130969589 /*0x7f0403f5*/;

  public static int currentState =
      2130969590 /*0x7f0403f6*/;

  public static int curveFit =
      2130969591 /*0x7f0403f7*/;

  public static int customBoolean =
      2130969592 /*0x7f0403f8*/;

  public static int customColorDrawableValue =
      2130969593 /*0x7f0403f9*/;

  public static int customColorValue =
      2130969594 /*0x7f0403fa*/;

  public static int customContentLayout =
      2130969595 /*0x7f0403fb*/;

  public static int customDimension =
      2130969596 /*0x7f0403fc*/;

  public static int customFloatValue =
      2130969597 /*0x7f0403fd*/;

  public static int customIntegerValue =
      2130969598 /*0x7f0403fe*/;

  public static int customNavigationLayout =
      2130969599 /*0x7f0403ff*/;

  /**
   * Position 1024: 2130968576 + 1024 = 2130969600 = 0x7f040400. Since each field adds exactly one,
   * the decimal value of any field can be found from its position without reading the literal.
   */
  public static int customPixelDimension =
      2130969600 /*0x7f040400*/;

  public static int customStringValue =
      2130969601 /*0x7f040401*/;

  public static int database =
      2130969602 /*0x7f040402*/;

  public static int datePickerMode =
      2130969603 /*0x7f040403*/;

  public static int date_picker_height =
      2130969604 /*0x7f040404*/;

  public static int date_picker_width =
      2130969605 /*0x7f040405*/;

  public static int dayInvalidStyle =
      2130969606 /*0x7f040406*/;

  public static int dayOfWeekBackground =
      2130969607 /*0x7f040407*/;

  public static int dayOfWeekTextAppearance =
      2130969608 /*0x7f040408*/;

  public static int daySelectedStyle =
      2130969609 /*0x7f040409*/;

  public static int dayStyle =
      2130969610 /*0x7f04040a*/;

  public static int dayTodayStyle =
      2130969611 /*0x7f04040b*/;

  public static int defaultDuration =
      2130969612 /*0x7f04040c*/;

  public static int defaultQueryHint =
      2130969613 /*0x7f04040d*/;

  public static int defaultSnackBarContentText =
      2130969614 /*0x7f04040e*/;

  public static int defaultState =
      2130969615 /*0x7f04040f*/;

  public static int defaultSubscribed =
      2130969616 /*0x7f040410*/;

  public static int defaultValue =
      2130969617 /*0x7f040411*/;

  /**
   * default_checkbox_state takes 2130969618 and default_text_color the next value 2130969619.
   * Underscore names get values in the same single sequence as camel-case names; they are not kept
   * in a separate range.
   */
  public static int default_checkbox_state =
      2130969618 /*0x7f040412*/;

  public static int default_text_color =
      2130969619 /*0x7f040413*/;

  public static int deltaPolarAngle =
      2130969620 /*0x7f040414*/;

  public static int deltaPolarRadius =
      2130969621 /*0x7f040415*/;

  public static int dependency =
      2130969622 /*0x7f040416*/;

  public static int dependentPackage =
      2130969623 /*0x7f040417*/;

  public static int deriveConstraintsFrom =
      2130969624 /*0x7f040418*/;

  public static int descText =
      2130969625 /*0x7f040419*/;

  public static int dial =
      2130969626 /*0x7f04041a*/;

  public static int dial_multiple =
      2130969627 /*0x7f04041b*/;

  public static int dialogCornerRadius =
      2130969628 /*0x7f04041c*/;

  public static int dialogIcon =
      2130969629 /*0x7f04041d*/;

  public static int dialogLayout =
      2130969630 /*0x7f04041e*/;

  public static int dialogMessage =
      2130969631 /*0x7f04041f*/;

  public static int dialogPreferenceStyle =
      2130969632 /*0x7f040420*/;

  public static int dialogPreferredPadding =
      2130969633 /*0x7f040421*/;

  public static int dialogTheme =
      2130969634 /*0x7f040422*/;

  public static int dialogTitle =
      2130969635 /*0x7f040423*/;

  public static int disableDependentsState =
      2130969636 /*0x7f040424*/;

  public static int disabledColor =
      2130969637 /*0x7f040425*/;

  public static int disabledTextColor =
      2130969638 /*0x7f040426*/;

  public static int displayArea =
      2130969639 /*0x7f040427*/;

  public static int displayOptions =
      2130969640 /*0x7f040428*/;

  public static int distributeType =
      2130969641 /*0x7f040429*/;

  public static int divider =
      2130969642 /*0x7f04042a*/;

  public static int dividerColor =
      2130969643 /*0x7f04042b*/;

  public static int dividerEndAlpha =
      2130969644 /*0x7f04042c*/;

  public static int dividerEndMarginHorizontal =
      2130969645 /*0x7f04042d*/;

  public static int dividerHorizontal =
      2130969646 /*0x7f04042e*/;

  public static int dividerInsetEnd =
      2130969647 /*0x7f04042f*/;

  public static int dividerInsetStart =
      2130969648 /*0x7f040430*/;

  public static int dividerPadding =
      2130969649 /*0x7f040431*/;

  public static int dividerStartAlpha =
      2130969650 /*0x7f040432*/;

  public static int dividerStartMarginHorizontal =
      2130969651 /*0x7f040433*/;

  public static int dividerThickness =
      2130969652 /*0x7f040434*/;

  public static int dividerVertical =
      2130969653 /*0x7f040435*/;

  public static int dotClickable =
      2130969654 /*0x7f040436*/;

  public static int dotColor =
      2130969655 /*0x7f040437*/;

  public static int dotCornerRadius =
      2130969656 /*0x7f040438*/;

  public static int dotIsStrokeStyle =
      2130969657 /*0x7f040439*/;

  public static int dotSize =
      2130969658 /*0x7f04043a*/;

  public static int dotSizeMedium =
      2130969659 /*0x7f04043b*/;

  public static int dotSizeSmall =
      2130969660 /*0x7f04043c*/;

  public static int dotSpacing =
      2130969661 /*0x7f04043d*/;

  public static int dotStrokeWidth =
      2130969662 /*0x7f04043e*/;

  public static int dragDirection =
      2130969663 /*0x7f04043f*/;

  public static int dragScale =
      2130969664 /*0x7f040440*/;

  public static int dragThreshold =
      2130969665 /*0x7f040441*/;

  public static int dragViewIcon =
      2130969666 /*0x7f040442*/;

  public static int dragViewTintColor =
      2130969667 /*0x7f040443*/;

  public static int drawPath =
      2130969668 /*0x7f040444*/;

  public static int drawableBottomCompat =
      2130969669 /*0x7f040445*/;

  public static int drawableColor =
      2130969670 /*0x7f040446*/;

  public static int drawableEndCompat =
      2130969671 /*0x7f040447*/;

  public static int drawableLeftCompat =
      2130969672 /*0x7f040448*/;

  public static int drawableRadius =
      2130969673 /*0x7f040449*/;

  public static int drawableRightCompat =
      2130969674 /*0x7f04044a*/;

  public static int drawableSize =
      2130969675 /*0x7f04044b*/;

  public static int drawableStartCompat =
      2130969676 /*0x7f04044c*/;

  public static int drawableTint =
      2130969677 /*0x7f04044d*/;

  public static int drawableTintMode =
      2130969678 /*0x7f04044e*/;

  public static int drawableTopCompat =
      2130969679 /*0x7f04044f*/;

  public static int drawerArrowStyle =
      2130969680 /*0x7f040450*/;

  public static int drawerLayoutCornerSize =
      2130969681 /*0x7f040451*/;

  public static int drawerLayoutStyle =
      2130969682 /*0x7f040452*/;

  public static int dropDownListViewStyle =
      2130969683 /*0x7f040453*/;

  public static int dropdownListPreferredItemHeight =
      2130969684 /*0x7f040454*/;

  public static int dropdownPreferenceStyle =
      2130969685 /*0x7f040455*/;

  public static int duration =
      2130969686 /*0x7f040456*/;

  public static int dynamicColorThemeOverlay =
      2130969687 /*0x7f040457*/;

  public static int editTextBackground =
      2130969688 /*0x7f040458*/;

  public static int editTextColor =
      2130969689 /*0x7f040459*/;

  public static int editTextPreferenceStyle =
      2130969690 /*0x7f04045a*/;

  public static int editTextStyle =
      2130969691 /*0x7f04045b*/;

  public static int effectiveAnimationViewStyle =
      2130969692 /*0x7f04045c*/;

  public static int elevation =
      2130969693 /*0x7f04045d*/;

  public static int elevationOverlayAccentColor =
      2130969694 /*0x7f04045e*/;

  public static int elevationOverlayColor =
      2130969695 /*0x7f04045f*/;

  public static int elevationOverlayEnabled =
      2130969696 /*0x7f040460*/;

  public static int emojiCompatEnabled =
      2130969697 /*0x7f040461*/;

  public static int enableCopying =
      2130969698 /*0x7f040462*/;

  public static int enableEdgeToEdge =
      2130969699 /*0x7f040463*/;

  public static int enableFollowSystemForceDarkRank =
      2130969700 /*0x7f040464*/;

  public static int enableSurfacePreview =
      2130969701 /*0x7f040465*/;

  public static int enable_flashing =
      2130969702 /*0x7f040466*/;

  public static int enabled =
      2130969703 /*0x7f040467*/;

  public static int endIconCheckable =
      2130969704 /*0x7f040468*/;

  public static int endIconContentDescription =
      2130969705 /*0x7f040469*/;

  public static int endIconDrawable =
      2130969706 /*0x7f04046a*/;

  public static int endIconMode =
      2130969707 /*0x7f04046b*/;

  public static int endIconTint =
      2130969708 /*0x7f04046c*/;

  public static int endIconTintMode =
      2130969709 /*0x7f04046d*/;

  public static int endPaddingBottom =
      2130969710 /*0x7f04046e*/;

  public static int endRedDotMode =
      2130969711 /*0x7f04046f*/;

  public static int endRedDotNum =
      2130969712 /*0x7f040470*/;

  public static int endTextSize =
      2130969713 /*0x7f040471*/;

  public static int endYear =
      2130969714 /*0x7f040472*/;

  public static int end_length =
      2130969715 /*0x7f040473*/;

  public static int enforceMaterialTheme =
      2130969716 /*0x7f040474*/;

  public static int enforceTextAppearance =
      2130969717 /*0x7f040475*/;

  public static int ensureMinTouchTargetSize =
      2130969718 /*0x7f040476*/;

  public static int entityMatchRequired =
      2130969719 /*0x7f040477*/;

  public static int entries =
      2130969720 /*0x7f040478*/;

  public static int entryValues =
      2130969721 /*0x7f040479*/;

  public static int errorContentDescription =
      2130969722 /*0x7f04047a*/;

  public static int errorEnabled =
      2130969723 /*0x7f04047b*/;

  public static int errorIconDrawable =
      2130969724 /*0x7f04047c*/;

  public static int errorIconTint =
      2130969725 /*0x7f04047d*/;

  public static int errorIconTintMode =
      2130969726 /*0x7f04047e*/;

  public static int errorTextAppearance =
      2130969727 /*0x7f04047f*/;

  public static int errorTextColor =
      2130969728 /*0x7f040480*/;

  public static int exitButtonText =
      2130969729 /*0x7f040481*/;

  public static int expandActivityOverflowButtonDrawable =
      2130969730 /*0x7f040482*/;

  public static int expandOffset =
      2130969731 /*0x7f040483*/;

  public static int expandPaneWidth =
      2130969732 /*0x7f040484*/;

  public static int expanded =
      2130969733 /*0x7f040485*/;

  public static int expandedHintEnabled =
      2130969734 /*0x7f040486*/;

  public static int expandedTitleGravity =
      2130969735 /*0x7f040487*/;

  public static int expandedTitleMargin =
      2130969736 /*0x7f040488*/;

  public static int expandedTitleMarginBottom =
      2130969737 /*0x7f040489*/;

  public static int expandedTitleMarginEnd =
      2130969738 /*0x7f04048a*/;

  public static int expandedTitleMarginStart =
      2130969739 /*0x7f04048b*/;

  public static int expandedTitleMarginTop =
      2130969740 /*0x7f04048c*/;

  public static int expandedTitleTextAppearance =
      2130969741 /*0x7f04048d*/;

  public static int expandedTitleTextColor =
      2130969742 /*0x7f04048e*/;

  public static int extendMotionSpec =
      2130969743 /*0x7f04048f*/;

  public static int extendedFloatingActionButtonPrimaryStyle =
      2130969744 /*0x7f040490*/;

  public static int extendedFloatingActionButtonSecondaryStyle =
      2130969745 /*0x7f040491*/;

  public static int extendedFloatingActionButtonStyle =
      2130969746 /*0x7f040492*/;

  public static int extendedFloatingActionButtonSurfaceStyle =
      2130969747 /*0x7f040493*/;

  public static int extendedFloatingActionButtonTertiaryStyle =
      2130969748 /*0x7f040494*/;

  public static int extraMultilineHeightEnabled =
      2130969749 /*0x7f040495*/;

  public static int fabAlignmentMode =
      2130969750 /*0x7f040496*/;

  public static int fabAnimationMode =
      2130969751 /*0x7f040497*/;

  public static int fabBackgroundColor =
      2130969752 /*0x7f040498*/;

  public static int fabButtonSize =
      2130969753 /*0x7f040499*/;

  public static int fabCradleMargin =
      2130969754 /*0x7f04049a*/;

  public static int fabCradleRoundedCornerRadius =
      2130969755 /*0x7f04049b*/;

  public static int fabCradleVerticalOffset =
      2130969756 /*0x7f04049c*/;

  public static int fabCustomSize =
      2130969757 /*0x7f04049d*/;

  public static int fabExpandAnimationEnable =
      2130969758 /*0x7f04049e*/;

  public static int fabLabel =
      2130969759 /*0x7f04049f*/;

  public static int fabLabelBackgroundColor =
      2130969760 /*0x7f0404a0*/;

  public static int fabLabelColor =
      2130969761 /*0x7f0404a1*/;

  public static int fabLabelNeedVibrate =
      2130969762 /*0x7f0404a2*/;

  public static int fabNeedElevation =
      2130969763 /*0x7f0404a3*/;

  public static int fabNeedVibrate =
      2130969764 /*0x7f0404a4*/;

  public static int fabScaleAnimation =
      2130969765 /*0x7f0404a5*/;

  public static int fabSize =
      2130969766 /*0x7f0404a6*/;

  public static int fabTranslateEnhancementRatio =
      2130969767 /*0x7f0404a7*/;

  public static int fastScrollEnabled =
      2130969768 /*0x7f0404a8*/;

  public static int fastScrollHorizontalThumbDrawable =
      2130969769 /*0x7f0404a9*/;

  public static int fastScrollHorizontalTrackDrawable =
      2130969770 /*0x7f0404aa*/;

  public static int fastScrollVerticalThumbDrawable =
      2130969771 /*0x7f0404ab*/;

  public static int fastScrollVerticalTrackDrawable =
      2130969772 /*0x7f0404ac*/;

  public static int finishPrimaryWithPlaceholder =
      2130969773 /*0x7f0404ad*/;

  public static int finishPrimaryWithSecondary =
      2130969774 /*0x7f0404ae*/;

  public static int finishSecondaryWithPrimary =
      2130969775 /*0x7f0404af*/;

  public static int firstBaselineToTopHeight =
      2130969776 /*0x7f0404b0*/;

  public static int firstPaneWidth =
      2130969777 /*0x7f0404b1*/;

  public static int fixPaddingEnd =
      2130969778 /*0x7f0404b2*/;

  public static int floatingActionButtonLargePrimaryStyle =
      2130969779 /*0x7f0404b3*/;

  public static int floatingActionButtonLargeSecondaryStyle =
      2130969780 /*0x7f0404b4*/;

  public static int floatingActionButtonLargeStyle =
      2130969781 /*0x7f0404b5*/;

  public static int floatingActionButtonLargeSurfaceStyle =
      2130969782 /*0x7f0404b6*/;

  public static int floatingActionButtonLargeTertiaryStyle =
      2130969783 /*0x7f0404b7*/;

  public static int floatingActionButtonPrimaryStyle =
      2130969784 /*0x7f0404b8*/;

  public static int floatingActionButtonSecondaryStyle =
      2130969785 /*0x7f0404b9*/;

  public static int floatingActionButtonStyle =
      2130969786 /*0x7f0404ba*/;

  public static int floatingActionButtonSurfaceStyle =
      2130969787 /*0x7f0404bb*/;

  public static int floatingActionButtonTertiaryStyle =
      2130969788 /*0x7f0404bc*/;

  public static int flow_firstHorizontalBias =
      2130969789 /*0x7f0404bd*/;

  public static int flow_firstHorizontalStyle =
      2130969790 /*0x7f0404be*/;

  public static int flow_firstVerticalBias =
      2130969791 /*0x7f0404bf*/;

  public static int flow_firstVerticalStyle =
      2130969792 /*0x7f0404c0*/;

  public static int flow_horizontalAlign =
      2130969793 /*0x7f0404c1*/;

  public static int flow_horizontalBias =
      2130969794 /*0x7f0404c2*/;

  public static int flow_horizontalGap =
      2130969795 /*0x7f0404c3*/;

  public static int flow_horizontalStyle =
      2130969796 /*0x7f0404c4*/;

  public static int flow_lastHorizontalBias =
      2130969797 /*0x7f0404c5*/;

  public static int flow_lastHorizontalStyle =
      2130969798 /*0x7f0404c6*/;

  public static int flow_lastVerticalBias =
      2130969799 /*0x7f0404c7*/;

  public static int flow_lastVerticalStyle =
      2130969800 /*0x7f0404c8*/;

  public static int flow_maxElementsWrap =
      2130969801 /*0x7f0404c9*/;

  public static int flow_padding =
      2130969802 /*0x7f0404ca*/;

  public static int flow_verticalAlign =
      2130969803 /*0x7f0404cb*/;

  public static int flow_verticalBias =
      2130969804 /*0x7f0404cc*/;

  public static int flow_verticalGap =
      2130969805 /*0x7f0404cd*/;

  public static int flow_verticalStyle =
      2130969806 /*0x7f0404ce*/;

  public static int flow_wrapMode =
      2130969807 /*0x7f0404cf*/;

  public static int focusRowHeightDifference =
      2130969808 /*0x7f0404d0*/;

  public static int focusTextSize =
      2130969809 /*0x7f0404d1*/;

  public static int font =
      2130969810 /*0x7f0404d2*/;

  public static int fontFamily =
      2130969811 /*0x7f0404d3*/;

  public static int fontProviderAuthority =
      2130969812 /*0x7f0404d4*/;

  public static int fontProviderCerts =
      2130969813 /*0x7f0404d5*/;

  public static int fontProviderFetchStrategy =
      2130969814 /*0x7f0404d6*/;

  public static int fontProviderFetchTimeout =
      2130969815 /*0x7f0404d7*/;

  public static int fontProviderPackage =
      2130969816 /*0x7f0404d8*/;

  public static int fontProviderQuery =
      2130969817 /*0x7f0404d9*/;

  public static int fontProviderSystemFontFamily =
      2130969818 /*0x7f0404da*/;

  public static int fontStyle =
      2130969819 /*0x7f0404db*/;

  public static int fontVariationSettings =
      2130969820 /*0x7f0404dc*/;

  public static int fontWeight =
      2130969821 /*0x7f0404dd*/;

  public static int forceApplySystemWindowInsetTop =
      2130969822 /*0x7f0404de*/;

  public static int forceVertical =
      2130969823 /*0x7f0404df*/;

  public static int foregroundInsidePadding =
      2130969824 /*0x7f0404e0*/;

  public static int fragment =
      2130969825 /*0x7f0404e1*/;

  public static int framePosition =
      2130969826 /*0x7f0404e2*/;

  public static int functionalButtonText =
      2130969827 /*0x7f0404e3*/;

  public static int functionalButtonTextColor =
      2130969828 /*0x7f0404e4*/;

  public static int gapBetweenBars =
      2130969829 /*0x7f0404e5*/;

  public static int gestureInsetBottomIgnored =
      2130969830 /*0x7f0404e6*/;

  public static int goIcon =
      2130969831 /*0x7f0404e7*/;

  public static int gridMarginType =
      2130969832 /*0x7f0404e8*/;

  public static int gridNumber =
      2130969833 /*0x7f0404e9*/;

  public static int groupId =
      2130969834 /*0x7f0404ea*/;

  public static int groupIds =
      2130969835 /*0x7f0404eb*/;

  public static int groupImage =
      2130969836 /*0x7f0404ec*/;

  public static int groupOrder =
      2130969837 /*0x7f0404ed*/;

  public static int groupTitle =
      2130969838 /*0x7f0404ee*/;

  public static int haloColor =
      2130969839 /*0x7f0404ef*/;

  public static int haloRadius =
      2130969840 /*0x7f0404f0*/;

  public static int hand_hour =
      2130969841 /*0x7f0404f1*/;

  public static int hand_minute =
      2130969842 /*0x7f0404f2*/;

  public static int hasBorder =
      2130969843 /*0x7f0404f3*/;

  public static int hasDivider =
      2130969844 /*0x7f0404f4*/;

  public static int hasLoading =
      2130969845 /*0x7f0404f5*/;

  public static int hasShadowNinePatchDrawable =
      2130969846 /*0x7f0404f6*/;

  public static int hasTitleRedDot =
      2130969847 /*0x7f0404f7*/;

  public static int headerDayOfMonthTextAppearance =
      2130969848 /*0x7f0404f8*/;

  public static int headerLayout =
      2130969849 /*0x7f0404f9*/;

  public static int headerMonthTextAppearance =
      2130969850 /*0x7f0404fa*/;

  public static int headerYearTextAppearance =
      2130969851 /*0x7f0404fb*/;

  public static int height =
      2130969852 /*0x7f0404fc*/;

  public static int helperText =
      2130969853 /*0x7f0404fd*/;

  public static int helperTextEnabled =
      2130969854 /*0x7f0404fe*/;

  public static int helperTextTextAppearance =
      2130969855 /*0x7f0404ff*/;

  /**
   * Position 1280: 2130968576 + 1280 = 2130969856 = 0x7f040500. Any field's position can be
   * checked against its hex comment the same way.
   */
  public static int helperTextTextColor =
      2130969856 /*0x7f040500*/;

  public static int hideAnimationBehavior =
      2130969857 /*0x7f040501*/;

  public static int hideMotionSpec =
      2130969858 /*0x7f040502*/;

  public static int hideOnContentScroll =
      2130969859 /*0x7f040503*/;

  public static int hideOnScroll =
      2130969860 /*0x7f040504*/;

  public static int hintAnimationEnabled =
      2130969861 /*0x7f040505*/;

  public static int hintEnabled =
      2130969862 /*0x7f040506*/;

  public static int hintTextAppearance =
      2130969863 /*0x7f040507*/;

  public static int hintTextColor =
      2130969864 /*0x7f040508*/;

  public static int homeAsUpIndicator =
      2130969865 /*0x7f040509*/;

  public static int homeLayout =
      2130969866 /*0x7f04050a*/;

  public static int horizontalLayoutPadding =
      2130969867 /*0x7f04050b*/;

  public static int horizontalOffset =
      2130969868 /*0x7f04050c*/;

  public static int horizontalOffsetWithText =
      2130969869 /*0x7f04050d*/;

  public static int hour_distance_picker =
      2130969870 /*0x7f04050e*/;

  public static int hour_length =
      2130969871 /*0x7f04050f*/;

  public static int hour_marginbottom_offset =
      2130969872 /*0x7f040510*/;

  public static int hour_picker =
      2130969873 /*0x7f040511*/;

  public static int hour_textColor_picker =
      2130969874 /*0x7f040512*/;

  public static int hour_textsize_large_picker =
      2130969875 /*0x7f040513*/;

  public static int hour_textsize_picker =
      2130969876 /*0x7f040514*/;

  public static int hour_width =
      2130969877 /*0x7f040515*/;

  public static int hoveredFocusedTranslationZ =
      2130969878 /*0x7f040516*/;

  public static int icon =
      2130969879 /*0x7f040517*/;

  public static int iconEndPadding =
      2130969880 /*0x7f040518*/;

  public static int iconGravity =
      2130969881 /*0x7f040519*/;

  public static int iconMarginDependOnImageView =
      2130969882 /*0x7f04051a*/;

  public static int iconPadding =
      2130969883 /*0x7f04051b*/;

  public static int iconPaddingBottom =
      2130969884 /*0x7f04051c*/;

  public static int iconPaddingLeft =
      2130969885 /*0x7f04051d*/;

  public static int iconPaddingRight =
      2130969886 /*0x7f04051e*/;

  public static int iconPaddingTop =
      2130969887 /*0x7f04051f*/;

  public static int iconRedDotMode =
      2130969888 /*0x7f040520*/;

  public static int iconSize =
      2130969889 /*0x7f040521*/;

  public static int iconSpaceReserved =
      2130969890 /*0x7f040522*/;

  public static int iconStartPadding =
      2130969891 /*0x7f040523*/;

  public static int iconTint =
      2130969892 /*0x7f040524*/;

  public static int iconTintMode =
      2130969893 /*0x7f040525*/;

  public static int iconView =
      2130969894 /*0x7f040526*/;

  public static int icon_in_right =
      2130969895 /*0x7f040527*/;

  public static int icon_in_right_content_description =
      2130969896 /*0x7f040528*/;

  public static int icon_with_title =
      2130969897 /*0x7f040529*/;

  public static int icon_with_title_content_description =
      2130969898 /*0x7f04052a*/;

  public static int iconifiedByDefault =
      2130969899 /*0x7f04052b*/;

  public static int ignoreWindowInsetsBottom =
      2130969900 /*0x7f04052c*/;

  public static int ignoreWindowInsetsLeft =
      2130969901 /*0x7f04052d*/;

  public static int ignoreWindowInsetsRight =
      2130969902 /*0x7f04052e*/;

  public static int ignoreWindowInsetsTop =
      2130969903 /*0x7f04052f*/;

  public static int imageButtonStyle =
      2130969904 /*0x7f040530*/;

  public static int img_icon =
      2130969905 /*0x7f040531*/;

  public static int indeterminateAnimationType =
      2130969906 /*0x7f040532*/;

  public static int indeterminateProgressStyle =
      2130969907 /*0x7f040533*/;

  public static int indicatorColor =
      2130969908 /*0x7f040534*/;

  public static int indicatorDirectionCircular =
      2130969909 /*0x7f040535*/;

  public static int indicatorDirectionLinear =
      2130969910 /*0x7f040536*/;

  public static int indicatorInset =
      2130969911 /*0x7f040537*/;

  public static int indicatorSize =
      2130969912 /*0x7f040538*/;

  public static int initialActivityCount =
      2130969913 /*0x7f040539*/;

  public static int initialExpandedChildrenCount =
      2130969914 /*0x7f04053a*/;

  public static int innerCircleCheckedDisabledColor =
      2130969915 /*0x7f04053b*/;

  public static int innerCircleColor =
      2130969916 /*0x7f04053c*/;

  public static int innerCircleUncheckedDisabledColor =
      2130969917 /*0x7f04053d*/;

  public static int innerCircleWidth =
      2130969918 /*0x7f04053e*/;

  public static int inputHintTextColor =
      2130969919 /*0x7f04053f*/;

  public static int inputTextColor =
      2130969920 /*0x7f040540*/;

  public static int inputTextSize =
      2130969921 /*0x7f040541*/;

  public static int insetForeground =
      2130969922 /*0x7f040542*/;

  public static int installBackgroundColor =
      2130969923 /*0x7f040543*/;

  public static int installProgressTextColor =
      2130969924 /*0x7f040544*/;

  public static int internalLayout =
      2130969925 /*0x7f040545*/;

  public static int internalMaxHeight =
      2130969926 /*0x7f040546*/;

  public static int internalMaxWidth =
      2130969927 /*0x7f040547*/;

  public static int internalMinHeight =
      2130969928 /*0x7f040548*/;

  public static int internalMinWidth =
      2130969929 /*0x7f040549*/;

  public static int isAssignMentLayout =
      2130969930 /*0x7f04054a*/;

  public static int isBackgroundAnimationEnabled =
      2130969931 /*0x7f04054b*/;

  public static int isBold =
      2130969932 /*0x7f04054c*/;

  public static int isCOUIDarkTheme =
      2130969933 /*0x7f04054d*/;

  public static int isCOUITheme =
      2130969934 /*0x7f04054e*/;

  public static int isCollapsable =
      2130969935 /*0x7f04054f*/;

  public static int isCollapsed =
      2130969936 /*0x7f040550*/;

  public static int isCustomStyle =
      2130969937 /*0x7f040551*/;

  public static int isDescType =
      2130969938 /*0x7f040552*/;

  public static int isFirstCategory =
      2130969939 /*0x7f040553*/;

  public static int isForceCenterStyleInLargeScreen =
      2130969940 /*0x7f040554*/;

  public static int isHeaderView =
      2130969941 /*0x7f040555*/;

  public static int isImageView =
      2130969942 /*0x7f040556*/;

  public static int isLightTheme =
      2130969943 /*0x7f040557*/;

  public static int isMaterial3Theme =
      2130969944 /*0x7f040558*/;

  public static int isMaterialTheme =
      2130969945 /*0x7f040559*/;

  public static int isNeedToAdaptMessageAndList =
      2130969946 /*0x7f04055a*/;

  public static int isNotificationSnackBar =
      2130969947 /*0x7f04055b*/;

  public static int isOplusStopWatch =
      2130969948 /*0x7f04055c*/;

  public static int isParentChildHierarchy =
      2130969949 /*0x7f04055d*/;

  public static int isPreferenceVisible =
      2130969950 /*0x7f04055e*/;

  public static int isShowIcon =
      2130969951 /*0x7f04055f*/;

  public static int isShowLoadingText =
      2130969952 /*0x7f040560*/;

  public static int isSupportCardUse =
      2130969953 /*0x7f040561*/;

  public static int isTinyDialog =
      2130969954 /*0x7f040562*/;

  public static int is_dragonfly =
      2130969955 /*0x7f040563*/;

  public static int is_mini_app =
      2130969956 /*0x7f040564*/;

  public static int isalarmtimepicker =
      2130969957 /*0x7f040565*/;

  public static int itemActiveIndicatorStyle =
      2130969958 /*0x7f040566*/;

  public static int itemBackground =
      2130969959 /*0x7f040567*/;

  public static int itemEnabled =
      2130969960 /*0x7f040568*/;

  public static int itemFillColor =
      2130969961 /*0x7f040569*/;

  public static int itemHorizontalPadding =
      2130969962 /*0x7f04056a*/;

  public static int itemHorizontalTranslationEnabled =
      2130969963 /*0x7f04056b*/;

  public static int itemIconPadding =
      2130969964 /*0x7f04056c*/;

  public static int itemIconSize =
      2130969965 /*0x7f04056d*/;

  public static int itemIconTint =
      2130969966 /*0x7f04056e*/;

  public static int itemMaxLines =
      2130969967 /*0x7f04056f*/;

  public static int itemMinHeight =
      2130969968 /*0x7f040570*/;

  public static int itemPadding =
      2130969969 /*0x7f040571*/;

  public static int itemPaddingBottom =
      2130969970 /*0x7f040572*/;

  public static int itemPaddingTop =
      2130969971 /*0x7f040573*/;

  public static int itemRippleColor =
      2130969972 /*0x7f040574*/;

  public static int itemShapeAppearance =
      2130969973 /*0x7f040575*/;

  public static int itemShapeAppearanceOverlay =
      2130969974 /*0x7f040576*/;

  public static int itemShapeFillColor =
      2130969975 /*0x7f040577*/;

  public static int itemShapeInsetBottom =
      2130969976 /*0x7f040578*/;

  public static int itemShapeInsetEnd =
      2130969977 /*0x7f040579*/;

  public static int itemShapeInsetStart =
      2130969978 /*0x7f04057a*/;

  public static int itemShapeInsetTop =
      2130969979 /*0x7f04057b*/;

  public static int itemSpacing =
      2130969980 /*0x7f04057c*/;

  public static int itemStrokeColor =
      2130969981 /*0x7f04057d*/;

  public static int itemStrokeWidth =
      2130969982 /*0x7f04057e*/;

  public static int itemTextAppearance =
      2130969983 /*0x7f04057f*/;

  public static int itemTextAppearanceActive =
      2130969984 /*0x7f040580*/;

  public static int itemTextAppearanceInactive =
      2130969985 /*0x7f040581*/;

  public static int itemTextColor =
      2130969986 /*0x7f040582*/;

  public static int itemVerticalPadding =
      2130969987 /*0x7f040583*/;

  public static int key =
      2130969988 /*0x7f040584*/;

  public static int keyPositionType =
      2130969989 /*0x7f040585*/;

  public static int keyboardIcon =
      2130969990 /*0x7f040586*/;

  public static int keylines =
      2130969991 /*0x7f040587*/;

  public static int lStar =
      2130969992 /*0x7f040588*/;

  public static int labelBehavior =
      2130969993 /*0x7f040589*/;

  public static int labelStyle =
      2130969994 /*0x7f04058a*/;

  public static int labelVisibilityMode =
      2130969995 /*0x7f04058b*/;

  public static int lastBaselineToBottomHeight =
      2130969996 /*0x7f04058c*/;

  public static int lastItemDecorated =
      2130969997 /*0x7f04058d*/;

  public static int launcherPreloadImage =
      2130969998 /*0x7f04058e*/;

  public static int layout =
      2130969999 /*0x7f04058f*/;

  public static int layoutBackgroundTint =
      2130970000 /*0x7f040590*/;

  public static int layoutDescription =
      2130970001 /*0x7f040591*/;

  public static int layoutDuringTransition =
      2130970002 /*0x7f040592*/;

  public static int layoutManager =
      2130970003 /*0x7f040593*/;

  public static int layout_anchor =
      2130970004 /*0x7f040594*/;

  public static int layout_anchorGravity =
      2130970005 /*0x7f040595*/;

  public static int layout_behavior =
      2130970006 /*0x7f040596*/;

  public static int layout_collapseMode =
      2130970007 /*0x7f040597*/;

  public static int layout_collapseParallaxMultiplier =
      2130970008 /*0x7f040598*/;

  public static int layout_constrainedHeight =
      2130970009 /*0x7f040599*/;

  public static int layout_constrainedWidth =
      2130970010 /*0x7f04059a*/;

  /**
   * Position 1435 (0x59b): 2130968576 + 1435 = 2130970011. The layout_constraint fields that
   * follow are adjacent in value, one apart each, up to layout_constraintWidth_percent at
   * 2130970050.
   */
  public static int layout_constraintBaseline_creator =
      2130970011 /*0x7f04059b*/;

  public static int layout_constraintBaseline_toBaselineOf =
      2130970012 /*0x7f04059c*/;

  public static int layout_constraintBottom_creator =
      2130970013 /*0x7f04059d*/;

  public static int layout_constraintBottom_toBottomOf =
      2130970014 /*0x7f04059e*/;

  public static int layout_constraintBottom_toTopOf =
      2130970015 /*0x7f04059f*/;

  public static int layout_constraintCircle =
      2130970016 /*0x7f0405a0*/;

  public static int layout_constraintCircleAngle =
      2130970017 /*0x7f0405a1*/;

  public static int layout_constraintCircleRadius =
      2130970018 /*0x7f0405a2*/;

  public static int layout_constraintDimensionRatio =
      2130970019 /*0x7f0405a3*/;

  public static int layout_constraintEnd_toEndOf =
      2130970020 /*0x7f0405a4*/;

  public static int layout_constraintEnd_toStartOf =
      2130970021 /*0x7f0405a5*/;

  public static int layout_constraintGuide_begin =
      2130970022 /*0x7f0405a6*/;

  public static int layout_constraintGuide_end =
      2130970023 /*0x7f0405a7*/;

  public static int layout_constraintGuide_percent =
      2130970024 /*0x7f0405a8*/;

  public static int layout_constraintHeight_default =
      2130970025 /*0x7f0405a9*/;

  public static int layout_constraintHeight_max =
      2130970026 /*0x7f0405aa*/;

  public static int layout_constraintHeight_min =
      2130970027 /*0x7f0405ab*/;

  public static int layout_constraintHeight_percent =
      2130970028 /*0x7f0405ac*/;

  public static int layout_constraintHorizontal_bias =
      2130970029 /*0x7f0405ad*/;

  public static int layout_constraintHorizontal_chainStyle =
      2130970030 /*0x7f0405ae*/;

  public static int layout_constraintHorizontal_weight =
      2130970031 /*0x7f0405af*/;

  public static int layout_constraintLeft_creator =
      2130970032 /*0x7f0405b0*/;

  public static int layout_constraintLeft_toLeftOf =
      2130970033 /*0x7f0405b1*/;

  public static int layout_constraintLeft_toRightOf =
      2130970034 /*0x7f0405b2*/;

  public static int layout_constraintRight_creator =
      2130970035 /*0x7f0405b3*/;

  public static int layout_constraintRight_toLeftOf =
      2130970036 /*0x7f0405b4*/;

  public static int layout_constraintRight_toRightOf =
      2130970037 /*0x7f0405b5*/;

  public static int layout_constraintStart_toEndOf =
      2130970038 /*0x7f0405b6*/;

  public static int layout_constraintStart_toStartOf =
      2130970039 /*0x7f0405b7*/;

  public static int layout_constraintTag =
      2130970040 /*0x7f0405b8*/;

  public static int layout_constraintTop_creator =
      2130970041 /*0x7f0405b9*/;

  public static int layout_constraintTop_toBottomOf =
      2130970042 /*0x7f0405ba*/;

  public static int layout_constraintTop_toTopOf =
      2130970043 /*0x7f0405bb*/;

  public static int layout_constraintVertical_bias =
      2130970044 /*0x7f0405bc*/;

  public static int layout_constraintVertical_chainStyle =
      2130970045 /*0x7f0405bd*/;

  public static int layout_constraintVertical_weight =
      2130970046 /*0x7f0405be*/;

  public static int layout_constraintWidth_default =
      2130970047 /*0x7f0405bf*/;

  public static int layout_constraintWidth_max =
      2130970048 /*0x7f0405c0*/;

  public static int layout_constraintWidth_min =
      2130970049 /*0x7f0405c1*/;

  public static int layout_constraintWidth_percent =
      2130970050 /*0x7f0405c2*/;

  public static int layout_dodgeInsetEdges =
      2130970051 /*0x7f0405c3*/;

  public static int layout_editor_absoluteX =
      2130970052 /*0x7f0405c4*/;

  public static int layout_editor_absoluteY =
      2130970053 /*0x7f0405c5*/;

  public static int layout_goneMarginBottom =
      2130970054 /*0x7f0405c6*/;

  public static int layout_goneMarginEnd =
      2130970055 /*0x7f0405c7*/;

  public static int layout_goneMarginLeft =
      2130970056 /*0x7f0405c8*/;

  public static int layout_goneMarginRight =
      2130970057 /*0x7f0405c9*/;

  public static int layout_goneMarginStart =
      2130970058 /*0x7f0405ca*/;

  public static int layout_goneMarginTop =
      2130970059 /*0x7f0405cb*/;

  public static int layout_gridNumber =
      2130970060 /*0x7f0405cc*/;

  public static int layout_insetEdge =
      2130970061 /*0x7f0405cd*/;

  public static int layout_keyline =
      2130970062 /*0x7f0405ce*/;

  public static int layout_optimizationLevel =
      2130970063 /*0x7f0405cf*/;

  public static int layout_percentMode =
      2130970064 /*0x7f0405d0*/;

  public static int layout_scrollEffect =
      2130970065 /*0x7f0405d1*/;

  public static int layout_scrollFlags =
      2130970066 /*0x7f0405d2*/;

  public static int layout_scrollInterpolator =
      2130970067 /*0x7f0405d3*/;

  public static int liftOnScroll =
      2130970068 /*0x7f0405d4*/;

  public static int liftOnScrollTargetViewId =
      2130970069 /*0x7f0405d5*/;

  public static int limitBoundsTo =
      2130970070 /*0x7f0405d6*/;

  public static int lineHeight =
      2130970071 /*0x7f0405d7*/;

  public static int lineSpacing =
      2130970072 /*0x7f0405d8*/;

  public static int lineSpacingMultiplier =
      2130970073 /*0x7f0405d9*/;

  public static int linearProgressIndicatorStyle =
      2130970074 /*0x7f0405da*/;

  public static int listChoiceBackgroundIndicator =
      2130970075 /*0x7f0405db*/;

  public static int listChoiceIndicatorMultipleAnimated =
      2130970076 /*0x7f0405dc*/;

  public static int listChoiceIndicatorSingleAnimated =
      2130970077 /*0x7f0405dd*/;

  public static int listDividerAlertDialog =
      2130970078 /*0x7f0405de*/;

  public static int listIsTiny =
      2130970079 /*0x7f0405df*/;

  public static int listItemLayout =
      2130970080 /*0x7f0405e0*/;

  public static int listLayout =
      2130970081 /*0x7f0405e1*/;

  public static int listMenuViewStyle =
      2130970082 /*0x7f0405e2*/;

  public static int listPopupWindowStyle =
      2130970083 /*0x7f0405e3*/;

  public static int listPreferredItemHeight =
      2130970084 /*0x7f0405e4*/;

  public static int listPreferredItemHeightLarge =
      2130970085 /*0x7f0405e5*/;

  public static int listPreferredItemHeightSmall =
      2130970086 /*0x7f0405e6*/;

  public static int listPreferredItemPaddingEnd =
      2130970087 /*0x7f0405e7*/;

  public static int listPreferredItemPaddingLeft =
      2130970088 /*0x7f0405e8*/;

  public static int listPreferredItemPaddingRight =
      2130970089 /*0x7f0405e9*/;

  public static int listPreferredItemPaddingStart =
      2130970090 /*0x7f0405ea*/;

  public static int loadingButtonNeedVibrate =
      2130970091 /*0x7f0405eb*/;

  public static int loadingDrawable =
      2130970092 /*0x7f0405ec*/;

  public static int loadingText =
      2130970093 /*0x7f0405ed*/;

  public static int loadingTips =
      2130970094 /*0x7f0405ee*/;

  public static int logo =
      2130970095 /*0x7f0405ef*/;

  public static int logoAdjustViewBounds =
      2130970096 /*0x7f0405f0*/;

  public static int logoDescription =
      2130970097 /*0x7f0405f1*/;

  public static int logoScaleType =
      2130970098 /*0x7f0405f2*/;

  public static int mainFloatingButtonBackgroundColor =
      2130970099 /*0x7f0405f3*/;

  public static int mainFloatingButtonSrc =
      2130970100 /*0x7f0405f4*/;

  public static int marginHorizontal =
      2130970101 /*0x7f0405f5*/;

  public static int marginLeftSystemWindowInsets =
      2130970102 /*0x7f0405f6*/;

  public static int marginRightSystemWindowInsets =
      2130970103 /*0x7f0405f7*/;

  public static int marginTopSystemWindowInsets =
      2130970104 /*0x7f0405f8*/;

  public static int materialAlertDialogBodyTextStyle =
      2130970105 /*0x7f0405f9*/;

  public static int materialAlertDialogButtonSpacerVisibility =
      2130970106 /*0x7f0405fa*/;

  public static int materialAlertDialogTheme =
      2130970107 /*0x7f0405fb*/;

  public static int materialAlertDialogTitleIconStyle =
      2130970108 /*0x7f0405fc*/;

  public static int materialAlertDialogTitlePanelStyle =
      2130970109 /*0x7f0405fd*/;

  public static int materialAlertDialogTitleTextStyle =
      2130970110 /*0x7f0405fe*/;

  public static int materialButtonOutlinedStyle =
      2130970111 /*0x7f0405ff*/;

  /**
   * Position 1536: 2130968576 + 1536 = 2130970112 = 0x7f040600.
   */
  public static int materialButtonStyle =
      2130970112 /*0x7f040600*/;

  public static int materialButtonToggleGroupStyle =
      2130970113 /*0x7f040601*/;

  public static int materialCalendarDay =
      2130970114 /*0x7f040602*/;

  public static int materialCalendarDayOfWeekLabel =
      2130970115 /*0x7f040603*/;

  public static int materialCalendarFullscreenTheme =
      2130970116 /*0x7f040604*/;

  public static int materialCalendarHeaderCancelButton =
      2130970117 /*0x7f040605*/;

  public static int materialCalendarHeaderConfirmButton =
      2130970118 /*0x7f040606*/;

  public static int materialCalendarHeaderDivider =
      2130970119 /*0x7f040607*/;

  public static int materialCalendarHeaderLayout =
      2130970120 /*0x7f040608*/;

  public static int materialCalendarHeaderSelection =
      2130970121 /*0x7f040609*/;

  public static int materialCalendarHeaderTitle =
      2130970122 /*0x7f04060a*/;

  public static int materialCalendarHeaderToggleButton =
      2130970123 /*0x7f04060b*/;

  public static int materialCalendarMonth =
      2130970124 /*0x7f04060c*/;

  public static int materialCalendarMonthNavigationButton =
      2130970125 /*0x7f04060d*/;

  public static int materialCalendarStyle =
      2130970126 /*0x7f04060e*/;

  public static int materialCalendarTheme =
      2130970127 /*0x7f04060f*/;

  public static int materialCalendarYearNavigationButton =
      2130970128 /*0x7f040610*/;

  public static int materialCardViewElevatedStyle =
      2130970129 /*0x7f040611*/;

  public static int materialCardViewFilledStyle =
      2130970130 /*0x7f040612*/;

  public static int materialCardViewOutlinedStyle =
      2130970131 /*0x7f040613*/;

  public static int materialCardViewStyle =
      2130970132 /*0x7f040614*/;

  public static int materialCircleRadius =
      2130970133 /*0x7f040615*/;

  public static int materialClockStyle =
      2130970134 /*0x7f040616*/;

  public static int materialDisplayDividerStyle =
      2130970135 /*0x7f040617*/;

  public static int materialDividerHeavyStyle =
      2130970136 /*0x7f040618*/;

  public static int materialDividerStyle =
      2130970137 /*0x7f040619*/;

  public static int materialPreviewImage =
      2130970138 /*0x7f04061a*/;

  public static int materialThemeOverlay =
      2130970139 /*0x7f04061b*/;

  public static int materialTimePickerStyle =
      2130970140 /*0x7f04061c*/;

  public static int materialTimePickerTheme =
      2130970141 /*0x7f04061d*/;

  public static int materialTimePickerTitleStyle =
      2130970142 /*0x7f04061e*/;

  public static int maxAcceleration =
      2130970143 /*0x7f04061f*/;

  public static int maxActionInlineWidth =
      2130970144 /*0x7f040620*/;

  public static int maxButtonHeight =
      2130970145 /*0x7f040621*/;

  public static int maxCharacterCount =
      2130970146 /*0x7f040622*/;

  public static int maxDate =
      2130970147 /*0x7f040623*/;

  /**
   * maxHeight holds 2130970148 (0x7f040624). max_height further down holds 2130970156
   * (0x7f04062c), a different value, so code that reads one cannot stand in for the other.
   */
  public static int maxHeight =
      2130970148 /*0x7f040624*/;

  public static int maxHorizontalGap =
      2130970149 /*0x7f040625*/;

  public static int maxImageSize =
      2130970150 /*0x7f040626*/;

  public static int maxLines =
      2130970151 /*0x7f040627*/;

  public static int maxPanelHeight =
      2130970152 /*0x7f040628*/;

  public static int maxShowItemCount =
      2130970153 /*0x7f040629*/;

  public static int maxVelocity =
      2130970154 /*0x7f04062a*/;

  public static int maxWidth =
      2130970155 /*0x7f04062b*/;

  /**
   * max_height is position 1580: 2130968576 + 1580 = 2130970156. Its value is 8 above maxHeight's,
   * because seven other fields are declared between them.
   */
  public static int max_height =
      2130970156 /*0x7f04062c*/;

  public static int max_size =
      2130970157 /*0x7f04062d*/;

  public static int measureWithLargestChild =
      2130970158 /*0x7f04062e*/;

  public static int menu =
      2130970159 /*0x7f04062f*/;

  public static int menuGravity =
      2130970160 /*0x7f040630*/;

  /**
   * Java allows min as an identifier, since it is not a reserved word. Its value 2130970161
   * follows max_size (2130970157) after three intervening fields.
   */
  public static int min =
      2130970161 /*0x7f040631*/;

  public static int minActiveUpdateInterval =
      2130970162 /*0x7f040632*/;

  public static int minColorOSVer =
      2130970163 /*0x7f040633*/;

  public static int minDate =
      2130970164 /*0x7f040634*/;

  public static int minEngineVersion =
      2130970165 /*0x7f040635*/;

  public static int minHeight =
      2130970166 /*0x7f040636*/;

  public static int minHideDelay =
      2130970167 /*0x7f040637*/;

  public static int minHorizontalGap =
      2130970168 /*0x7f040638*/;

  public static int minSeparation =
      2130970169 /*0x7f040639*/;

  public static int minTextSize =
      2130970170 /*0x7f04063a*/;

  public static int minTitleTextSize =
      2130970171 /*0x7f04063b*/;

  public static int minTouchTargetSize =
      2130970172 /*0x7f04063c*/;

  public static int minUiEngineVer =
      2130970173 /*0x7f04063d*/;

  public static int minWidth =
      2130970174 /*0x7f04063e*/;

  public static int min_size =
      2130970175 /*0x7f04063f*/;

  public static int miniApp =
      2130970176 /*0x7f040640*/;

  public static int minute_distance_picker =
      2130970177 /*0x7f040641*/;

  public static int minute_length =
      2130970178 /*0x7f040642*/;

  public static int minute_picker =
      2130970179 /*0x7f040643*/;

  public static int minute_textColor_picker =
      2130970180 /*0x7f040644*/;

  public static int minute_textsize_large_picker =
      2130970181 /*0x7f040645*/;

  public static int minute_textsize_picker =
      2130970182 /*0x7f040646*/;

  public static int minute_width =
      2130970183 /*0x7f040647*/;

  public static int mock_diagonalsColor =
      2130970184 /*0x7f040648*/;

  public static int mock_label =
      2130970185 /*0x7f040649*/;

  public static int mock_labelBackgroundColor =
      2130970186 /*0x7f04064a*/;

  public static int mock_labelColor =
      2130970187 /*0x7f04064b*/;

  public static int mock_showDiagonals =
      2130970188 /*0x7f04064c*/;

  public static int mock_showLabel =
      2130970189 /*0x7f04064d*/;

  public static int mode =
      2130970190 /*0x7f04064e*/;

  public static int motionDebug =
      2130970191 /*0x7f04064f*/;

  public static int motionDurationLong1 =
      2130970192 /*0x7f040650*/;

  public static int motionDurationLong2 =
      2130970193 /*0x7f040651*/;

  public static int motionDurationMedium1 =
      2130970194 /*0x7f040652*/;

  public static int motionDurationMedium2 =
      2130970195 /*0x7f040653*/;

  public static int motionDurationShort1 =
      2130970196 /*0x7f040654*/;

  public static int motionDurationShort2 =
      2130970197 /*0x7f040655*/;

  public static int motionEasingAccelerated =
      2130970198 /*0x7f040656*/;

  public static int motionEasingDecelerated =
      2130970199 /*0x7f040657*/;

  public static int motionEasingEmphasized =
      2130970200 /*0x7f040658*/;

  public static int motionEasingLinear =
      2130970201 /*0x7f040659*/;

  public static int motionEasingStandard =
      2130970202 /*0x7f04065a*/;

  public static int motionInterpolator =
      2130970203 /*0x7f04065b*/;

  public static int motionPath =
      2130970204 /*0x7f04065c*/;

  public static int motionPathRotate =
      2130970205 /*0x7f04065d*/;

  public static int motionProgress =
      2130970206 /*0x7f04065e*/;

  public static int motionStagger =
      2130970207 /*0x7f04065f*/;

  public static int motionTarget =
      2130970208 /*0x7f040660*/;

  public static int motion_postLayoutCollision =
      2130970209 /*0x7f040661*/;

  public static int motion_triggerOnCollision =
      2130970210 /*0x7f040662*/;

  public static int moveWhenScrollAtTop =
      2130970211 /*0x7f040663*/;

  public static int multiChoiceItemLayout =
      2130970212 /*0x7f040664*/;

  public static int multiple =
      2130970213 /*0x7f040665*/;

  public static int multiple_value =
      2130970214 /*0x7f040666*/;

  /**
   * Java allows namespace as a field name, since it is not a keyword. Position 1639 gives
   * 2130968576 + 1639 = 2130970215 (0x7f040667).
   */
  public static int namespace =
      2130970215 /*0x7f040667*/;

  public static int navigationContentDescription =
      2130970216 /*0x7f040668*/;

  public static int navigationIcon =
      2130970217 /*0x7f040669*/;

  public static int navigationIconTint =
      2130970218 /*0x7f04066a*/;

  public static int navigationMode =
      2130970219 /*0x7f04066b*/;

  public static int navigationRailStyle =
      2130970220 /*0x7f04066c*/;

  public static int navigationRailType =
      2130970221 /*0x7f04066d*/;

  public static int navigationType =
      2130970222 /*0x7f04066e*/;

  public static int navigationViewStyle =
      2130970223 /*0x7f04066f*/;

  public static int needVibrate =
      2130970224 /*0x7f040670*/;

  public static int negativeButtonText =
      2130970225 /*0x7f040671*/;

  public static int nestedScrollFlags =
      2130970226 /*0x7f040672*/;

  public static int nestedScrollViewStyle =
      2130970227 /*0x7f040673*/;

  public static int nestedScrollable =
      2130970228 /*0x7f040674*/;

  public static int normalBackground =
      2130970229 /*0x7f040675*/;

  public static int normalHintColor =
      2130970230 /*0x7f040676*/;

  public static int number =
      2130970231 /*0x7f040677*/;

  public static int numberPickerStyle =
      2130970232 /*0x7f040678*/;

  public static int numberTextSize =
      2130970233 /*0x7f040679*/;

  public static int numericModifiers =
      2130970234 /*0x7f04067a*/;

  public static int offsetHeight =
      2130970235 /*0x7f04067b*/;

  public static int onCross =
      2130970236 /*0x7f04067c*/;

  public static int onHide =
      2130970237 /*0x7f04067d*/;

  public static int onNegativeCross =
      2130970238 /*0x7f04067e*/;

  public static int onPositiveCross =
      2130970239 /*0x7f04067f*/;

  public static int onShow =
      2130970240 /*0x7f040680*/;

  public static int onTouchUp =
      2130970241 /*0x7f040681*/;

  public static int openCheckedTextFontFamily =
      2130970242 /*0x7f040682*/;

  /**
   * Position 1667 (0x683): 2130968576 + 1667 = 2130970243. The oplus-prefixed names here and the
   * oplus_card group below sit in the same unbroken run.
   */
  public static int oplusAnalogClockPickerStyle =
      2130970243 /*0x7f040683*/;

  public static int oplusCountdownTimePickerStyle =
      2130970244 /*0x7f040684*/;

  public static int oplusStopWatchStyle =
      2130970245 /*0x7f040685*/;

  public static int oplus_card_desc =
      2130970246 /*0x7f040686*/;

  public static int oplus_card_displayArea =
      2130970247 /*0x7f040687*/;

  public static int oplus_card_dragonfly_category =
      2130970248 /*0x7f040688*/;

  public static int oplus_card_dragonfly_secure =
      2130970249 /*0x7f040689*/;

  public static int oplus_card_is_dark_style =
      2130970250 /*0x7f04068a*/;

  public static int oplus_card_loadStrategy =
      2130970251 /*0x7f04068b*/;

  public static int oplus_card_miniapp_icon =
      2130970252 /*0x7f04068c*/;

  public static int oplus_card_name =
      2130970253 /*0x7f04068d*/;

  public static int oplus_card_path =
      2130970254 /*0x7f04068e*/;

  public static int oplus_card_protocol =
      2130970255 /*0x7f04068f*/;

  public static int oplus_card_replaced_by_miniapp =
      2130970256 /*0x7f040690*/;

  public static int oplus_card_reservedFlag =
      2130970257 /*0x7f040691*/;

  public static int oplus_card_resizeable =
      2130970258 /*0x7f040692*/;

  public static int oplus_card_serviceId =
      2130970259 /*0x7f040693*/;

  public static int oplus_card_settingUrl =
      2130970260 /*0x7f040694*/;

  public static int oplus_card_show_when_locked =
      2130970261 /*0x7f040695*/;

  public static int oplus_card_size =
      2130970262 /*0x7f040696*/;

  public static int oplus_card_size_v2 =
      2130970263 /*0x7f040697*/;

  public static int oplus_card_type =
      2130970264 /*0x7f040698*/;

  public static int oplus_card_version =
      2130970265 /*0x7f040699*/;

  public static int order =
      2130970266 /*0x7f04069a*/;

  public static int orderInGroup =
      2130970267 /*0x7f04069b*/;

  public static int orderingFromXml =
      2130970268 /*0x7f04069c*/;

  public static int outerCircleCheckedDisabledColor =
      2130970269 /*0x7f04069d*/;

  public static int outerCircleColor =
      2130970270 /*0x7f04069e*/;

  public static int outerCircleStrokeWidth =
      2130970271 /*0x7f04069f*/;

  public static int outerCircleUncheckedDisabledColor =
      2130970272 /*0x7f0406a0*/;

  public static int outerCircleWidth =
      2130970273 /*0x7f0406a1*/;

  public static int outerUnCheckedCircleColor =
      2130970274 /*0x7f0406a2*/;

  public static int overlapAnchor =
      2130970275 /*0x7f0406a3*/;

  public static int overlay =
      2130970276 /*0x7f0406a4*/;

  public static int paddingBottomNoButtons =
      2130970277 /*0x7f0406a5*/;

  public static int paddingBottomSystemWindowInsets =
      2130970278 /*0x7f0406a6*/;

  public static int paddingEnd =
      2130970279 /*0x7f0406a7*/;

  public static int paddingLeftSystemWindowInsets =
      2130970280 /*0x7f0406a8*/;

  public static int paddingRightSystemWindowInsets =
      2130970281 /*0x7f0406a9*/;

  public static int paddingSize =
      2130970282 /*0x7f0406aa*/;

  public static int paddingStart =
      2130970283 /*0x7f0406ab*/;

  public static int paddingTopNoTitle =
      2130970284 /*0x7f0406ac*/;

  public static int paddingTopSystemWindowInsets =
      2130970285 /*0x7f0406ad*/;

  public static int paddingType =
      2130970286 /*0x7f0406ae*/;

  public static int panelBackground =
      2130970287 /*0x7f0406af*/;

  public static int panelBackgroundTintColor =
      2130970288 /*0x7f0406b0*/;

  public static int panelDragViewIcon =
      2130970289 /*0x7f0406b1*/;

  public static int panelDragViewTintColor =
      2130970290 /*0x7f0406b2*/;

  public static int panelMenuListTheme =
      2130970291 /*0x7f0406b3*/;

  public static int panelMenuListWidth =
      2130970292 /*0x7f0406b4*/;

  public static int parent_height =
      2130970293 /*0x7f0406b5*/;

  public static int passwordToggleContentDescription =
      2130970294 /*0x7f0406b6*/;

  public static int passwordToggleDrawable =
      2130970295 /*0x7f0406b7*/;

  public static int passwordToggleEnabled =
      2130970296 /*0x7f0406b8*/;

  public static int passwordToggleTint =
      2130970297 /*0x7f0406b9*/;

  public static int passwordToggleTintMode =
      2130970298 /*0x7f0406ba*/;

  public static int pathMotionArc =
      2130970299 /*0x7f0406bb*/;

  public static int path_percent =
      2130970300 /*0x7f0406bc*/;

  public static int percentHeight =
      2130970301 /*0x7f0406bd*/;

  public static int percentIndentEnabled =
      2130970302 /*0x7f0406be*/;

  public static int percentMode =
      2130970303 /*0x7f0406bf*/;

  public static int percentWidth =
      2130970304 /*0x7f0406c0*/;

  public static int percentX =
      2130970305 /*0x7f0406c1*/;

  public static int percentY =
      2130970306 /*0x7f0406c2*/;

  public static int perpendicularPath_percent =
      2130970307 /*0x7f0406c3*/;

  public static int persistent =
      2130970308 /*0x7f0406c4*/;

  public static int picker_shadow_offset =
      2130970309 /*0x7f0406c5*/;

  public static int pivotAnchor =
      2130970310 /*0x7f0406c6*/;

  public static int placeholderActivityName =
      2130970311 /*0x7f0406c7*/;

  public static int placeholderHeight =
      2130970312 /*0x7f0406c8*/;

  public static int placeholderText =
      2130970313 /*0x7f0406c9*/;

  public static int placeholderTextAppearance =
      2130970314 /*0x7f0406ca*/;

  public static int placeholderTextColor =
      2130970315 /*0x7f0406cb*/;

  public static int placeholder_emptyVisibility =
      2130970316 /*0x7f0406cc*/;

  public static int pointer_multiple =
      2130970317 /*0x7f0406cd*/;

  public static int popInputMethod =
      2130970318 /*0x7f0406ce*/;

  public static int popupMenuBackground =
      2130970319 /*0x7f0406cf*/;

  public static int popupMenuStyle =
      2130970320 /*0x7f0406d0*/;

  public static int popupTheme =
      2130970321 /*0x7f0406d1*/;

  public static int popupWindowStyle =
      2130970322 /*0x7f0406d2*/;

  public static int positiveButtonText =
      2130970323 /*0x7f0406d3*/;

  public static int preferenceCategoryStyle =
      2130970324 /*0x7f0406d4*/;

  public static int preferenceCategoryTitleTextAppearance =
      2130970325 /*0x7f0406d5*/;

  public static int preferenceFragmentCompatStyle =
      2130970326 /*0x7f0406d6*/;

  public static int preferenceFragmentListStyle =
      2130970327 /*0x7f0406d7*/;

  public static int preferenceFragmentStyle =
      2130970328 /*0x7f0406d8*/;

  public static int preferenceInformationStyle =
      2130970329 /*0x7f0406d9*/;

  public static int preferenceScreenStyle =
      2130970330 /*0x7f0406da*/;

  public static int preferenceStyle =
      2130970331 /*0x7f0406db*/;

  public static int preferenceTheme =
      2130970332 /*0x7f0406dc*/;

  public static int preference_icon_radius =
      2130970333 /*0x7f0406dd*/;

  public static int prefixText =
      2130970334 /*0x7f0406de*/;

  public static int prefixTextAppearance =
      2130970335 /*0x7f0406df*/;

  public static int prefixTextColor =
      2130970336 /*0x7f0406e0*/;

  public static int preserveIconSpacing =
      2130970337 /*0x7f0406e1*/;

  public static int pressAlpha =
      2130970338 /*0x7f0406e2*/;

  public static int pressColor =
      2130970339 /*0x7f0406e3*/;

  public static int pressedTranslationZ =
      2130970340 /*0x7f0406e4*/;

  public static int previewImage =
      2130970341 /*0x7f0406e5*/;

  public static int previewImageNew =
      2130970342 /*0x7f0406e6*/;

  public static int primaryActivityName =
      2130970343 /*0x7f0406e7*/;

  public static int priority =
      2130970344 /*0x7f0406e8*/;

  public static int prl_autoLoadingEnable =
      2130970345 /*0x7f0406e9*/;

  public static int prl_downOverScrollMaxTriggerOffset =
      2130970346 /*0x7f0406ea*/;

  public static int prl_dragDampingRatio =
      2130970347 /*0x7f0406eb*/;

  public static int prl_footerFront =
      2130970348 /*0x7f0406ec*/;

  public static int prl_footerShowGravity =
      2130970349 /*0x7f0406ed*/;

  public static int prl_footerViewId =
      2130970350 /*0x7f0406ee*/;

  public static int prl_headerFront =
      2130970351 /*0x7f0406ef*/;

  public static int prl_headerShowGravity =
      2130970352 /*0x7f0406f0*/;

  public static int prl_headerViewId =
      2130970353 /*0x7f0406f1*/;

  public static int prl_loadMoreEnable =
      2130970354 /*0x7f0406f2*/;

  public static int prl_loadTriggerDistance =
      2130970355 /*0x7f0406f3*/;

  public static int prl_overScrollAdjustValue =
      2130970356 /*0x7f0406f4*/;

  public static int prl_overScrollDampingRatio =
      2130970357 /*0x7f0406f5*/;

  public static int prl_overScrollMinDuring =
      2130970358 /*0x7f0406f6*/;

  public static int prl_pullDownMaxDistance =
      2130970359 /*0x7f0406f7*/;

  public static int prl_pullUpMaxDistance =
      2130970360 /*0x7f0406f8*/;

  public static int prl_refreshAnimationDuring =
      2130970361 /*0x7f0406f9*/;

  public static int prl_refreshEnable =
      2130970362 /*0x7f0406fa*/;

  public static int prl_refreshTriggerDistance =
      2130970363 /*0x7f0406fb*/;

  public static int prl_resetAnimationDuring =
      2130970364 /*0x7f0406fc*/;

  public static int prl_targetId =
      2130970365 /*0x7f0406fd*/;

  public static int prl_topOverScrollMaxTriggerOffset =
      2130970366 /*0x7f0406fe*/;

  public static int prl_twinkEnable =
      2130970367 /*0x7f0406ff*/;

  /**
   * Position 1792: 2130968576 + 1792 = 2130970368 = 0x7f040700.
   */
  public static int progressBarPadding =
      2130970368 /*0x7f040700*/;

  public static int progressBarStyle =
      2130970369 /*0x7f040701*/;

  public static int progressText =
      2130970370 /*0x7f040702*/;

  public static int progressTextColor =
      2130970371 /*0x7f040703*/;

  public static int progressTextSize =
      2130970372 /*0x7f040704*/;

  public static int protocol =
      2130970373 /*0x7f040705*/;

  public static int queryBackground =
      2130970374 /*0x7f040706*/;

  public static int queryHint =
      2130970375 /*0x7f040707*/;

  public static int queryPatterns =
      2130970376 /*0x7f040708*/;

  public static int quickDelete =
      2130970377 /*0x7f040709*/;

  public static int radioButtonStyle =
      2130970378 /*0x7f04070a*/;

  public static int rangeFillColor =
      2130970379 /*0x7f04070b*/;

  public static int ratingBarStyle =
      2130970380 /*0x7f04070c*/;

  public static int ratingBarStyleIndicator =
      2130970381 /*0x7f04070d*/;

  public static int ratingBarStyleSmall =
      2130970382 /*0x7f04070e*/;

  public static int recommendedCardBgColor =
      2130970383 /*0x7f04070f*/;

  public static int recommendedCardBgRadius =
      2130970384 /*0x7f040710*/;

  public static int recommendedHeaderTitle =
      2130970385 /*0x7f040711*/;

  public static int rectModePaddingTop =
      2130970386 /*0x7f040712*/;

  public static int recyclerViewStyle =
      2130970387 /*0x7f040713*/;

  public static int region_heightLessThan =
      2130970388 /*0x7f040714*/;

  public static int region_heightMoreThan =
      2130970389 /*0x7f040715*/;

  public static int region_widthLessThan =
      2130970390 /*0x7f040716*/;

  public static int region_widthMoreThan =
      2130970391 /*0x7f040717*/;

  public static int reverseLayout =
      2130970392 /*0x7f040718*/;

  public static int rfRadius =
      2130970393 /*0x7f040719*/;

  public static int rippleColor =
      2130970394 /*0x7f04071a*/;

  public static int round =
      2130970395 /*0x7f04071b*/;

  public static int roundPercent =
      2130970396 /*0x7f04071c*/;

  public static int saturation =
      2130970397 /*0x7f04071d*/;

  public static int scaleEnable =
      2130970398 /*0x7f04071e*/;

  public static int scale_color =
      2130970399 /*0x7f04071f*/;

  public static int scale_value =
      2130970400 /*0x7f040720*/;

  public static int schemaType =
      2130970401 /*0x7f040721*/;

  public static int scrimAnimationDuration =
      2130970402 /*0x7f040722*/;

  public static int scrimBackground =
      2130970403 /*0x7f040723*/;

  public static int scrimVisibleHeightTrigger =
      2130970404 /*0x7f040724*/;

  public static int scrollViewInterceptWhenCannotScroll =
      2130970405 /*0x7f040725*/;

  public static int scrollViewMaxHeight =
      2130970406 /*0x7f040726*/;

  public static int scrollViewMinHeight =
      2130970407 /*0x7f040727*/;

  public static int searchBackground =
      2130970408 /*0x7f040728*/;

  public static int searchHint =
      2130970409 /*0x7f040729*/;

  public static int searchHintIcon =
      2130970410 /*0x7f04072a*/;

  public static int searchIcon =
      2130970411 /*0x7f04072b*/;

  public static int searchViewStyle =
      2130970412 /*0x7f04072c*/;

  public static int second_length =
      2130970413 /*0x7f04072d*/;

  public static int second_width =
      2130970414 /*0x7f04072e*/;

  public static int secondaryActivityAction =
      2130970415 /*0x7f04072f*/;

  public static int secondaryActivityName =
      2130970416 /*0x7f040730*/;

  public static int seekBarIncrement =
      2130970417 /*0x7f040731*/;

  public static int seekBarPreferenceStyle =
      2130970418 /*0x7f040732*/;

  public static int seekBarStyle =
      2130970419 /*0x7f040733*/;

  public static int selectSystemForceDarkType =
      2130970420 /*0x7f040734*/;

  public static int selectable =
      2130970421 /*0x7f040735*/;

  public static int selectableItemBackground =
      2130970422 /*0x7f040736*/;

  public static int selectableItemBackgroundBorderless =
      2130970423 /*0x7f040737*/;

  public static int selectionDivider =
      2130970424 /*0x7f040738*/;

  public static int selectionDividerHeight =
      2130970425 /*0x7f040739*/;

  public static int selectionRequired =
      2130970426 /*0x7f04073a*/;

  public static int selectorSize =
      2130970427 /*0x7f04073b*/;

  public static int shapeAppearance =
      2130970428 /*0x7f04073c*/;

  public static int shapeAppearanceLargeComponent =
      2130970429 /*0x7f04073d*/;

  public static int shapeAppearanceMediumComponent =
      2130970430 /*0x7f04073e*/;

  public static int shapeAppearanceOverlay =
      2130970431 /*0x7f04073f*/;

  public static int shapeAppearanceSmallComponent =
      2130970432 /*0x7f040740*/;

  public static int shortcutMatchRequired =
      2130970433 /*0x7f040741*/;

  public static int shouldDisableView =
      2130970434 /*0x7f040742*/;

  public static int showAnimationBehavior =
      2130970435 /*0x7f040743*/;

  public static int showAsAction =
      2130970436 /*0x7f040744*/;

  public static int showDelay =
      2130970437 /*0x7f040745*/;

  public static int showDividers =
      2130970438 /*0x7f040746*/;

  public static int showMotionSpec =
      2130970439 /*0x7f040747*/;

  public static int showPaths =
      2130970440 /*0x7f040748*/;

  public static int showSeekBarValue =
      2130970441 /*0x7f040749*/;

  public static int showText =
      2130970442 /*0x7f04074a*/;

  public static int showTitle =
      2130970443 /*0x7f04074b*/;

  public static int shrinkMotionSpec =
      2130970444 /*0x7f04074c*/;

  public static int simpleItemLayout =
      2130970445 /*0x7f04074d*/;

  public static int simpleItems =
      2130970446 /*0x7f04074e*/;

  public static int singleChoiceItemLayout =
      2130970447 /*0x7f04074f*/;

  public static int singleLine =
      2130970448 /*0x7f040750*/;

  public static int singleLineTitle =
      2130970449 /*0x7f040751*/;

  public static int singleSelection =
      2130970450 /*0x7f040752*/;

  public static int sizeLimit =
      2130970451 /*0x7f040753*/;

  public static int sizePercent =
      2130970452 /*0x7f040754*/;

  public static int sizeType =
      2130970453 /*0x7f040755*/;

  public static int sliderStyle =
      2130970454 /*0x7f040756*/;

  public static int snackBarDisappearTime =
      2130970455 /*0x7f040757*/;

  public static int snackbarButtonStyle =
      2130970456 /*0x7f040758*/;

  public static int snackbarStyle =
      2130970457 /*0x7f040759*/;

  public static int snackbarTextViewStyle =
      2130970458 /*0x7f04075a*/;

  public static int solidColor =
      2130970459 /*0x7f04075b*/;

  public static int spanCount =
      2130970460 /*0x7f04075c*/;

  public static int specificType =
      2130970461 /*0x7f04075d*/;

  public static int spinBars =
      2130970462 /*0x7f04075e*/;

  public static int spinnerDropDownItemStyle =
      2130970463 /*0x7f04075f*/;

  public static int spinnerShown =
      2130970464 /*0x7f040760*/;

  public static int spinnerStyle =
      2130970465 /*0x7f040761*/;

  public static int splitLayoutDirection =
      2130970466 /*0x7f040762*/;

  public static int splitMaxAspectRatioInLandscape =
      2130970467 /*0x7f040763*/;

  public static int splitMaxAspectRatioInPortrait =
      2130970468 /*0x7f040764*/;

  public static int splitMinHeightDp =
      2130970469 /*0x7f040765*/;

  public static int splitMinSmallestWidthDp =
      2130970470 /*0x7f040766*/;

  public static int splitMinWidthDp =
      2130970471 /*0x7f040767*/;

  public static int splitRatio =
      2130970472 /*0x7f040768*/;

  public static int splitTrack =
      2130970473 /*0x7f040769*/;

  public static int srcCompat =
      2130970474 /*0x7f04076a*/;

  public static int stackFromEnd =
      2130970475 /*0x7f04076b*/;

  public static int staggered =
      2130970476 /*0x7f04076c*/;

  public static int startIconCheckable =
      2130970477 /*0x7f04076d*/;

  public static int startIconContentDescription =
      2130970478 /*0x7f04076e*/;

  public static int startIconDrawable =
      2130970479 /*0x7f04076f*/;

  public static int startIconTint =
      2130970480 /*0x7f040770*/;

  public static int startIconTintMode =
      2130970481 /*0x7f040771*/;

  public static int startPaddingBottom =
      2130970482 /*0x7f040772*/;

  public static int startTextSize =
      2130970483 /*0x7f040773*/;

  public static int startingWindowTitle =
      2130970484 /*0x7f040774*/;

  public static int state_above_anchor =
      2130970485 /*0x7f040775*/;

  /**
   * The state_ fields from state_above_anchor (2130970485) to state_lifted (2130970490) are six
   * consecutive integers, one per field, with no reserved gaps between them.
   */
  public static int state_collapsed =
      2130970486 /*0x7f040776*/;

  public static int state_collapsible =
      2130970487 /*0x7f040777*/;

  public static int state_dragged =
      2130970488 /*0x7f040778*/;

  public static int state_liftable =
      2130970489 /*0x7f040779*/;

  public static int state_lifted =
      2130970490 /*0x7f04077a*/;

  public static int statusBarBackground =
      2130970491 /*0x7f04077b*/;

  public static int statusBarForeground =
      2130970492 /*0x7f04077c*/;

  public static int statusBarScrim =
      2130970493 /*0x7f04077d*/;

  public static int stickyPlaceholder =
      2130970494 /*0x7f04077e*/;

  public static int streamType =
      2130970495 /*0x7f04077f*/;

  public static int strokeColor =
      2130970496 /*0x7f040780*/;

  public static int strokeWidth =
      2130970497 /*0x7f040781*/;

  public static int subMenuArrow =
      2130970498 /*0x7f040782*/;

  public static int subheaderColor =
      2130970499 /*0x7f040783*/;

  public static int subheaderInsetEnd =
      2130970500 /*0x7f040784*/;

  public static int subheaderInsetStart =
      2130970501 /*0x7f040785*/;

  public static int subheaderTextAppearance =
      2130970502 /*0x7f040786*/;

  public static int submitBackground =
      2130970503 /*0x7f040787*/;

  public static int subtitle =
      2130970504 /*0x7f040788*/;

  public static int subtitleCentered =
      2130970505 /*0x7f040789*/;

  public static int subtitleHideEnable =
      2130970506 /*0x7f04078a*/;

  public static int subtitleTextAppearance =
      2130970507 /*0x7f04078b*/;

  public static int subtitleTextColor =
      2130970508 /*0x7f04078c*/;

  public static int subtitleTextStyle =
      2130970509 /*0x7f04078d*/;

  public static int suffixText =
      2130970510 /*0x7f04078e*/;

  public static int suffixTextAppearance =
      2130970511 /*0x7f04078f*/;

  public static int suffixTextColor =
      2130970512 /*0x7f040790*/;

  public static int suggestionRowLayout =
      2130970513 /*0x7f040791*/;

  public static int summary =
      2130970514 /*0x7f040792*/;

  public static int summaryOff =
      2130970515 /*0x7f040793*/;

  public static int summaryOn =
      2130970516 /*0x7f040794*/;

  public static int supportActiveUpdate =
      2130970517 /*0x7f040795*/;

  public static int supportButtonGravity =
      2130970518 /*0x7f040796*/;

  public static int supportCollapseContentDescription =
      2130970519 /*0x7f040797*/;

  public static int supportCollapseIcon =
      2130970520 /*0x7f040798*/;

  public static int supportCollapsed =
      2130970521 /*0x7f040799*/;

  public static int supportCollapsedAnimate =
      2130970522 /*0x7f04079a*/;

  public static int supportContentInsetEnd =
      2130970523 /*0x7f04079b*/;

  public static int supportContentInsetLeft =
      2130970524 /*0x7f04079c*/;

  public static int supportContentInsetRight =
      2130970525 /*0x7f04079d*/;

  public static int supportContentInsetStart =
      2130970526 /*0x7f04079e*/;

  public static int supportExpanded =
      2130970527 /*0x7f04079f*/;

  public static int supportExpandedAnimate =
      2130970528 /*0x7f0407a0*/;

  public static int supportIsTiny =
      2130970529 /*0x7f0407a1*/;

  public static int supportMaxButtonHeight =
      2130970530 /*0x7f0407a2*/;

  public static int supportMaxTitleWidth =
      2130970531 /*0x7f0407a3*/;

  public static int supportMultiLayout =
      2130970532 /*0x7f0407a4*/;

  public static int supportNavigationContentDescription =
      2130970533 /*0x7f0407a5*/;

  public static int supportNavigationIcon =
      2130970534 /*0x7f0407a6*/;

  public static int supportNightTheme =
      2130970535 /*0x7f0407a7*/;

  public static int supportPanelStyle =
      2130970536 /*0x7f0407a8*/;

  public static int supportPopupElevation =
      2130970537 /*0x7f0407a9*/;

  public static int supportPopupTheme =
      2130970538 /*0x7f0407aa*/;

  public static int supportRotateType =
      2130970539 /*0x7f0407ab*/;

  public static int supportSubtitle =
      2130970540 /*0x7f0407ac*/;

  public static int supportSubtitleTextAppearance =
      2130970541 /*0x7f0407ad*/;

  public static int supportTitle =
      2130970542 /*0x7f0407ae*/;

  public static int supportTitleMarginBottom =
      2130970543 /*0x7f0407af*/;

  public static int supportTitleMarginEnd =
      2130970544 /*0x7f0407b0*/;

  public static int supportTitleMarginStart =
      2130970545 /*0x7f0407b1*/;

  public static int supportTitleMarginTop =
      2130970546 /*0x7f0407b2*/;

  public static int supportTitleMargins =
      2130970547 /*0x7f0407b3*/;

  public static int supportTitlePaddingBottom =
      2130970548 /*0x7f0407b4*/;

  public static int supportTitlePaddingTop =
      2130970549 /*0x7f0407b5*/;

  public static int supportTitleTextAppearance =
      2130970550 /*0x7f0407b6*/;

  public static int supportToolbarNavigationDividerStyle =
      2130970551 /*0x7f0407b7*/;

  public static int switchMinWidth =
      2130970552 /*0x7f0407b8*/;

  public static int switchPadding =
      2130970553 /*0x7f0407b9*/;

  public static int switchPreferenceCompatStyle =
      2130970554 /*0x7f0407ba*/;

  public static int switchPreferenceStyle =
      2130970555 /*0x7f0407bb*/;

  public static int switchStyle =
      2130970556 /*0x7f0407bc*/;

  public static int switchTextAppearance =
      2130970557 /*0x7f0407bd*/;

  public static int switchTextOff =
      2130970558 /*0x7f0407be*/;

  public static int switchTextOn =
      2130970559 /*0x7f0407bf*/;

  public static int tabBackground =
      2130970560 /*0x7f0407c0*/;

  public static int tabContentStart =
      2130970561 /*0x7f0407c1*/;

  public static int tabGravity =
      2130970562 /*0x7f0407c2*/;

  public static int tabIconTint =
      2130970563 /*0x7f0407c3*/;

  public static int tabIconTintMode =
      2130970564 /*0x7f0407c4*/;

  public static int tabIndicator =
      2130970565 /*0x7f0407c5*/;

  public static int tabIndicatorAnimationDuration =
      2130970566 /*0x7f0407c6*/;

  public static int tabIndicatorAnimationMode =
      2130970567 /*0x7f0407c7*/;

  public static int tabIndicatorColor =
      2130970568 /*0x7f0407c8*/;

  public static int tabIndicatorFullWidth =
      2130970569 /*0x7f0407c9*/;

  public static int tabIndicatorGravity =
      2130970570 /*0x7f0407ca*/;

  public static int tabIndicatorHeight =
      2130970571 /*0x7f0407cb*/;

  public static int tabInlineLabel =
      2130970572 /*0x7f0407cc*/;

  public static int tabMaxWidth =
      2130970573 /*0x7f0407cd*/;

  public static int tabMinWidth =
      2130970574 /*0x7f0407ce*/;

  public static int tabMode =
      2130970575 /*0x7f0407cf*/;

  public static int tabPadding =
      2130970576 /*0x7f0407d0*/;

  public static int tabPaddingBottom =
      2130970577 /*0x7f0407d1*/;

  public static int tabPaddingEnd =
      2130970578 /*0x7f0407d2*/;

  public static int tabPaddingStart =
      2130970579 /*0x7f0407d3*/;

  public static int tabPaddingTop =
      2130970580 /*0x7f0407d4*/;

  public static int tabRippleColor =
      2130970581 /*0x7f0407d5*/;

  public static int tabSecondaryStyle =
      2130970582 /*0x7f0407d6*/;

  public static int tabSelectedTextColor =
      2130970583 /*0x7f0407d7*/;

  public static int tabStyle =
      2130970584 /*0x7f0407d8*/;

  public static int tabTextAppearance =
      2130970585 /*0x7f0407d9*/;

  public static int tabTextColor =
      2130970586 /*0x7f0407da*/;

  public static int tabUnboundedRipple =
      2130970587 /*0x7f0407db*/;

  public static int tab_margin =
      2130970588 /*0x7f0407dc*/;

  public static int tab_texts =
      2130970589 /*0x7f0407dd*/;

  public static int tag =
      2130970590 /*0x7f0407de*/;

  public static int targetId =
      2130970591 /*0x7f0407df*/;

  public static int telltales_tailColor =
      2130970592 /*0x7f0407e0*/;

  public static int telltales_tailScale =
      2130970593 /*0x7f0407e1*/;

  public static int telltales_velocityMode =
      2130970594 /*0x7f0407e2*/;

  public static int textAllCaps =
      2130970595 /*0x7f0407e3*/;

  public static int textAppearanceBody1 =
      2130970596 /*0x7f0407e4*/;

  public static int textAppearanceBody2 =
      2130970597 /*0x7f0407e5*/;

  public static int textAppearanceBodyLarge =
      2130970598 /*0x7f0407e6*/;

  public static int textAppearanceBodyMedium =
      2130970599 /*0x7f0407e7*/;

  public static int textAppearanceBodySmall =
      2130970600 /*0x7f0407e8*/;

  public static int textAppearanceButton =
      2130970601 /*0x7f0407e9*/;

  public static int textAppearanceCaption =
      2130970602 /*0x7f0407ea*/;

  public static int textAppearanceDisplayLarge =
      2130970603 /*0x7f0407eb*/;

  public static int textAppearanceDisplayMedium =
      2130970604 /*0x7f0407ec*/;

  public static int textAppearanceDisplaySmall =
      2130970605 /*0x7f0407ed*/;

  public static int textAppearanceHeadline1 =
      2130970606 /*0x7f0407ee*/;

  public static int textAppearanceHeadline2 =
      2130970607 /*0x7f0407ef*/;

  public static int textAppearanceHeadline3 =
      2130970608 /*0x7f0407f0*/;

  public static int textAppearanceHeadline4 =
      2130970609 /*0x7f0407f1*/;

  public static int textAppearanceHeadline5 =
      2130970610 /*0x7f0407f2*/;

  public static int textAppearanceHeadline6 =
      2130970611 /*0x7f0407f3*/;

  public static int textAppearanceHeadlineLarge =
      2130970612 /*0x7f0407f4*/;

  public static int textAppearanceHeadlineMedium =
      2130970613 /*0x7f0407f5*/;

  public static int textAppearanceHeadlineSmall =
      2130970614 /*0x7f0407f6*/;

  public static int textAppearanceLabelLarge =
      2130970615 /*0x7f0407f7*/;

  public static int textAppearanceLabelMedium =
      2130970616 /*0x7f0407f8*/;

  public static int textAppearanceLabelSmall =
      2130970617 /*0x7f0407f9*/;

  public static int textAppearanceLargePopupMenu =
      2130970618 /*0x7f0407fa*/;

  public static int textAppearanceLineHeightEnabled =
      2130970619 /*0x7f0407fb*/;

  public static int textAppearanceListItem =
      2130970620 /*0x7f0407fc*/;

  public static int textAppearanceListItemSecondary =
      2130970621 /*0x7f0407fd*/;

  public static int textAppearanceListItemSmall =
      2130970622 /*0x7f0407fe*/;

  public static int textAppearanceOverline =
      2130970623 /*0x7f0407ff*/;

  /**
   * Position 2048: 2130968576 + 2048 = 2130970624 = 0x7f040800. The low part now needs its fourth
   * hex digit but stays well under 0x10000.
   */
  public static int textAppearancePopupMenuHeader =
      2130970624 /*0x7f040800*/;

  public static int textAppearanceSearchResultSubtitle =
      2130970625 /*0x7f040801*/;

  public static int textAppearanceSearchResultTitle =
      2130970626 /*0x7f040802*/;

  public static int textAppearanceSmallPopupMenu =
      2130970627 /*0x7f040803*/;

  public static int textAppearanceSubtitle1 =
      2130970628 /*0x7f040804*/;

  public static int textAppearanceSubtitle2 =
      2130970629 /*0x7f040805*/;

  public static int textAppearanceTitleLarge =
      2130970630 /*0x7f040806*/;

  public static int textAppearanceTitleMedium =
      2130970631 /*0x7f040807*/;

  public static int textAppearanceTitleSmall =
      2130970632 /*0x7f040808*/;

  public static int textColorAlertDialogListItem =
      2130970633 /*0x7f040809*/;

  public static int textColorSearchUrl =
      2130970634 /*0x7f04080a*/;

  public static int textEndPadding =
      2130970635 /*0x7f04080b*/;

  public static int textInputFilledDenseStyle =
      2130970636 /*0x7f04080c*/;

  public static int textInputFilledExposedDropdownMenuStyle =
      2130970637 /*0x7f04080d*/;

  public static int textInputFilledStyle =
      2130970638 /*0x7f04080e*/;

  public static int textInputLayoutFocusedRectEnabled =
      2130970639 /*0x7f04080f*/;

  public static int textInputOutlinedDenseStyle =
      2130970640 /*0x7f040810*/;

  public static int textInputOutlinedExposedDropdownMenuStyle =
      2130970641 /*0x7f040811*/;

  public static int textInputOutlinedStyle =
      2130970642 /*0x7f040812*/;

  public static int textInputStyle =
      2130970643 /*0x7f040813*/;

  public static int textLocale =
      2130970644 /*0x7f040814*/;

  public static int textStartPadding =
      2130970645 /*0x7f040815*/;

  public static int text_color =
      2130970646 /*0x7f040816*/;

  public static int text_color_am_pm =
      2130970647 /*0x7f040817*/;

  public static int text_color_time =
      2130970648 /*0x7f040818*/;

  public static int text_font_weight =
      2130970649 /*0x7f040819*/;

  public static int text_in_loading =
      2130970650 /*0x7f04081a*/;

  public static int text_in_reddot =
      2130970651 /*0x7f04081b*/;

  public static int text_in_right =
      2130970652 /*0x7f04081c*/;

  public static int text_is_bold =
      2130970653 /*0x7f04081d*/;

  public static int text_size =
      2130970654 /*0x7f04081e*/;

  public static int text_size_am_pm =
      2130970655 /*0x7f04081f*/;

  public static int text_size_custom =
      2130970656 /*0x7f040820*/;

  public static int text_size_mini =
      2130970657 /*0x7f040821*/;

  public static int text_size_time =
      2130970658 /*0x7f040822*/;

  public static int text_weight =
      2130970659 /*0x7f040823*/;

  public static int theme =
      2130970660 /*0x7f040824*/;

  public static int themeLineHeight =
      2130970661 /*0x7f040825*/;

  public static int themedCheckedDrawable =
      2130970662 /*0x7f040826*/;

  public static int themedLoadingCheckedBackground =
      2130970663 /*0x7f040827*/;

  public static int themedLoadingDrawable =
      2130970664 /*0x7f040828*/;

  public static int themedLoadingUncheckedBackground =
      2130970665 /*0x7f040829*/;

  public static int themedUncheckedDrawable =
      2130970666 /*0x7f04082a*/;

  public static int thickness =
      2130970667 /*0x7f04082b*/;

  public static int thumbColor =
      2130970668 /*0x7f04082c*/;

  public static int thumbElevation =
      2130970669 /*0x7f04082d*/;

  public static int thumbRadius =
      2130970670 /*0x7f04082e*/;

  public static int thumbStrokeColor =
      2130970671 /*0x7f04082f*/;

  public static int thumbStrokeWidth =
      2130970672 /*0x7f040830*/;

  public static int thumbTextPadding =
      2130970673 /*0x7f040831*/;

  public static int thumbTint =
      2130970674 /*0x7f040832*/;

  public static int thumbTintMode =
      2130970675 /*0x7f040833*/;

  public static int tickColor =
      2130970676 /*0x7f040834*/;

  public static int tickColorActive =
      2130970677 /*0x7f040835*/;

  public static int tickColorInactive =
      2130970678 /*0x7f040836*/;

  public static int tickMark =
      2130970679 /*0x7f040837*/;

  public static int tickMarkTint =
      2130970680 /*0x7f040838*/;

  public static int tickMarkTintMode =
      2130970681 /*0x7f040839*/;

  public static int tickVisible =
      2130970682 /*0x7f04083a*/;

  public static int timeBackground =
      2130970683 /*0x7f04083b*/;

  public static int timer_multiple =
      2130970684 /*0x7f04083c*/;

  public static int timer_view_mode =
      2130970685 /*0x7f04083d*/;

  public static int tint =
      2130970686 /*0x7f04083e*/;

  public static int tintMode =
      2130970687 /*0x7f04083f*/;

  public static int title =
      2130970688 /*0x7f040840*/;

  public static int titleCenter =
      2130970689 /*0x7f040841*/;

  public static int titleCentered =
      2130970690 /*0x7f040842*/;

  public static int titleCollapseMode =
      2130970691 /*0x7f040843*/;

  public static int titleEnabled =
      2130970692 /*0x7f040844*/;

  public static int titleMargin =
      2130970693 /*0x7f040845*/;

  public static int titleMarginBottom =
      2130970694 /*0x7f040846*/;

  public static int titleMarginEnd =
      2130970695 /*0x7f040847*/;

  public static int titleMarginStart =
      2130970696 /*0x7f040848*/;

  public static int titleMarginTop =
      2130970697 /*0x7f040849*/;

  public static int titleMargins =
      2130970698 /*0x7f04084a*/;

  public static int titlePositionInterpolator =
      2130970699 /*0x7f04084b*/;

  public static int titleTextAppearance =
      2130970700 /*0x7f04084c*/;

  public static int titleTextColor =
      2130970701 /*0x7f04084d*/;

  public static int titleTextStyle =
      2130970702 /*0x7f04084e*/;

  /**
   * titleType holds 2130970703 (0x7f04084f). title_type, two fields below, holds 2130970705, so
   * these look-alike names carry different values.
   */
  public static int titleType =
      2130970703 /*0x7f04084f*/;

  public static int title_margin_start_type =
      2130970704 /*0x7f040850*/;

  /**
   * title_type is position 2199: 2130968576 + 2199 = 2130970775? No: 2130968576 + 2129 =
   * 2130970705, and 2129 is 0x851, matching the hex comment. The position comes from (6393 - 6) /
   * 3 in declaration order.
   */
  public static int title_type =
      2130970705 /*0x7f040851*/;

  public static int toolbarId =
      2130970706 /*0x7f040852*/;

  public static int toolbarMenuIconColor =
      2130970707 /*0x7f040853*/;

  public static int toolbarNavigationButtonStyle =
      2130970708 /*0x7f040854*/;

  public static int toolbarStyle =
      2130970709 /*0x7f040855*/;

  public static int toolbarSurfaceStyle =
      2130970710 /*0x7f040856*/;

  public static int tooltipForegroundColor =
      2130970711 /*0x7f040857*/;

  public static int tooltipFrameBackground =
      2130970712 /*0x7f040858*/;

  public static int tooltipStyle =
      2130970713 /*0x7f040859*/;

  public static int tooltipText =
      2130970714 /*0x7f04085a*/;

  public static int topInsetScrimEnabled =
      2130970715 /*0x7f04085b*/;

  public static int top_margin_type =
      2130970716 /*0x7f04085c*/;

  public static int touchAnchorId =
      2130970717 /*0x7f04085d*/;

  public static int touchAnchorSide =
      2130970718 /*0x7f04085e*/;

  public static int touchRegionId =
      2130970719 /*0x7f04085f*/;

  public static int traceDotColor =
      2130970720 /*0x7f040860*/;

  public static int track =
      2130970721 /*0x7f040861*/;

  public static int trackColor =
      2130970722 /*0x7f040862*/;

  public static int trackColorActive =
      2130970723 /*0x7f040863*/;

  public static int trackColorInactive =
      2130970724 /*0x7f040864*/;

  public static int trackCornerRadius =
      2130970725 /*0x7f040865*/;

  public static int trackHeight =
      2130970726 /*0x7f040866*/;

  public static int trackThickness =
      2130970727 /*0x7f040867*/;

  public static int trackTint =
      2130970728 /*0x7f040868*/;

  public static int trackTintMode =
      2130970729 /*0x7f040869*/;

  public static int transitionDisable =
      2130970730 /*0x7f04086a*/;

  public static int transitionEasing =
      2130970731 /*0x7f04086b*/;

  public static int transitionFlags =
      2130970732 /*0x7f04086c*/;

  public static int transitionPathRotate =
      2130970733 /*0x7f04086d*/;

  public static int transitionShapeAppearance =
      2130970734 /*0x7f04086e*/;

  public static int triggerId =
      2130970735 /*0x7f04086f*/;

  public static int triggerReceiver =
      2130970736 /*0x7f040870*/;

  public static int triggerSlack =
      2130970737 /*0x7f040871*/;

  public static int ttcIndex =
      2130970738 /*0x7f040872*/;

  public static int uncheckedBackgroundColor =
      2130970739 /*0x7f040873*/;

  public static int uncheckedChipIconTint =
      2130970740 /*0x7f040874*/;

  public static int uncheckedDisabledBackgroundColor =
      2130970741 /*0x7f040875*/;

  public static int uncheckedDisabledChipIconTint =
      2130970742 /*0x7f040876*/;

  public static int uncheckedDisabledTextColor =
      2130970743 /*0x7f040877*/;

  public static int uncheckedTextColor =
      2130970744 /*0x7f040878*/;

  public static int underParent =
      2130970745 /*0x7f040879*/;

  public static int updatesContinuously =
      2130970746 /*0x7f04087a*/;

  public static int useCompatPadding =
      2130970747 /*0x7f04087b*/;

  public static int useMaterialThemeColors =
      2130970748 /*0x7f04087c*/;

  public static int useSimpleSummaryProvider =
      2130970749 /*0x7f04087d*/;

  public static int values =
      2130970750 /*0x7f04087e*/;

  public static int verNegButVerPaddingOffset =
      2130970751 /*0x7f04087f*/;

  public static int verticalLayoutPadding =
      2130970752 /*0x7f040880*/;

  public static int verticalOffset =
      2130970753 /*0x7f040881*/;

  public static int verticalOffsetWithText =
      2130970754 /*0x7f040882*/;

  public static int viewInflaterClass =
      2130970755 /*0x7f040883*/;

  public static int visibilityMode =
      2130970756 /*0x7f040884*/;

  public static int voiceIcon =
      2130970757 /*0x7f040885*/;

  public static int warmth =
      2130970758 /*0x7f040886*/;

  public static int water_background =
      2130970759 /*0x7f040887*/;

  public static int water_circle_height =
      2130970760 /*0x7f040888*/;

  public static int water_circle_mode =
      2130970761 /*0x7f040889*/;

  public static int water_circle_width =
      2130970762 /*0x7f04088a*/;

  public static int water_default_background =
      2130970763 /*0x7f04088b*/;

  public static int water_multiple =
      2130970764 /*0x7f04088c*/;

  public static int waveDecay =
      2130970765 /*0x7f04088d*/;

  public static int waveOffset =
      2130970766 /*0x7f04088e*/;

  public static int wavePeriod =
      2130970767 /*0x7f04088f*/;

  public static int waveShape =
      2130970768 /*0x7f040890*/;

  public static int waveVariesBy =
      2130970769 /*0x7f040891*/;

  public static int widestString =
      2130970770 /*0x7f040892*/;

  public static int widgetLayout =
      2130970771 /*0x7f040893*/;

  public static int widthLimit =
      2130970772 /*0x7f040894*/;

  public static int windowActionBar =
      2130970773 /*0x7f040895*/;

  public static int windowActionBarOverlay =
      2130970774 /*0x7f040896*/;

  public static int windowActionModeOverlay =
      2130970775 /*0x7f040897*/;

  public static int windowAnimStyle =
      2130970776 /*0x7f040898*/;

  public static int windowFixedHeightMajor =
      2130970777 /*0x7f040899*/;

  public static int windowFixedHeightMinor =
      2130970778 /*0x7f04089a*/;

  public static int windowFixedWidthMajor =
      2130970779 /*0x7f04089b*/;

  public static int windowFixedWidthMinor =
      2130970780 /*0x7f04089c*/;

  public static int windowMinWidthMajor =
      2130970781 /*0x7f04089d*/;

  public static int windowMinWidthMinor =
      2130970782 /*0x7f04089e*/;

  public static int windowNoTitle =
      2130970783 /*0x7f04089f*/;

  public static int windowPreviewType =
      2130970784 /*0x7f0408a0*/;

  public static int windowSnapshotPreviewToken =
      2130970785 /*0x7f0408a1*/;

  public static int withExtraMarginBottom =
      2130970786 /*0x7f0408a2*/;

  public static int yearListItemTextAppearance =
      2130970787 /*0x7f0408a3*/;

  public static int yearListSelectorColor =
      2130970788 /*0x7f0408a4*/;

  public static int yearSelectedStyle =
      2130970789 /*0x7f0408a5*/;

  public static int yearStyle =
      2130970790 /*0x7f0408a6*/;

  /**
   * Last field, position 2215 = 0x8a7: 2130968576 + 2215 = 2130970791. So the class declares 2216
   * fields in all, and a field appended after this one would take 2130970792 (0x7f0408a8) to keep
   * the run unbroken.
   */
  public static int yearTodayStyle =
      2130970791 /*0x7f0408a7*/;
}
