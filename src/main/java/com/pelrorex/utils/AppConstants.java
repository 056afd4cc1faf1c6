/*
 * Holds app-wide values as public static fields: identifiers for visual story styles, content
 * types and score templates, bundle and intent keys, animation names, an opacity range, and base
 * URLs for remote media and legal pages. None of the fields is final, so any code can reassign
 * them at run time. currentTemplate is the one field with no initial value and acts as shared
 * mutable state.
 */
package com.pelrorex.utils;

public class AppConstants {

    public static String visualStoryPolaroid = "VISUAL_STORY_POLAROID";
    public static String visualStoryDescriptive = "VISUAL_STORY_DESCRIPTIVE";
    public static String visualStoryHighPoint = "VISUAL_STORY_HIGH_POINT";
    public static String visualStoryAllCaps = "VISUAL_STORY_ALL_CAPS";
    public static String visualStorySlant = "VISUAL_STORY_SLANT";
    public static String visualStoryStickyNotes = "VISUAL_STORY_STICKY_NOTES";
    public static String visualStoryAnnotation = "VISUAL_STORY_ANNOTATION";
    public static String visualStoryHeader = "VISUAL_STORY_HEADER";
    public static String quotesType = "QUOTES";
    public static String varietyType = "VARIETY";
    public static String footballMatchScoreTemplate = "TEMPLATE_TYPE_FOOTBALL_MATCH_SCORE";
    public static String footballLeagueScoreTemplate = "TEMPLATE_TYPE_FOOTBALL_LEAGUE_SCORE";
    public static String cricketMatchScoreTemplate = "TEMPLATE_TYPE_CRICKET_MATCH_SCORE";
    public static String otherSportsScoreTemplate = "TEMPLATE_TYPE_OTHER_SPORTS_SCORE";
    public static float minAlpha = 0.05f;
    public static float maxAlpha = 0.80f;
    public static float fullScale = 1f;
    /**
     * Starts as null and stays null until some code assigns it; being static, one value is shared
     * by every reader in the process, so readers must handle null.
     */
    public static String currentTemplate;
    /**
     * The three media base URLs end with a slash, so a resource path can be appended directly to
     * form a full address.
     */
    public static String cloudinaryImageBaseUrl = "https://res.cloudinary.com/example-cloud/image/upload/";
    public static String cloudinaryAudioBaseUrl = "https://res.cloudinary.com/example-cloud/video/upload/ac_mp3/";
    public static String cloudinaryVideoBaseUrl = "https://res.cloudinary.com/example-cloud/video/upload/sp_hd/";
    public static String termsOfUseUrl = "https://static.app.example/terms-of-use.html";
    public static String privacyPolicyUrl = "https://static.app.example/privacy-policy.html";
    public static String storyIndexKey = "STORY_INDEX";
    public static String cardIndexKey = "CARD_INDEX";
    public static String playerBusBundleKey = "PLAYER_BUS_BUNDLE";
    public static String stateMachineBundleKey = "STATE_MACHINE_BUNDLE";
    /**
     * Animation names keep their mixed casing exactly as written, so an exact comparison must use
     * the same case, e.g. fadein but fadeOut.
     */
    public static String fadeInAnimation = "fadein";
    public static String fadeOutAnimation = "fadeOut";
    public static String slideUpAnimation = "slideup";
    public static String slideDownAnimation = "slidedown";
    public static String slideRightAnimation = "slideright";
    public static String slideLeftAnimation = "slideleft";
    public static String scaleInAnimation = "scalein";
    public static String scaleOutAnimation = "scaleout";
    public static String rotate90Animation = "Rotate_90";
    public static String templateTypeKey = "TEMPLATE_TYPE";
    public static String inFocusKey = "IN_FOCUS";
    public static String impactNewsKey = "IMPACT_NEWS";
    public static String primaryVisualStoryStyle = "VISUAL_STORY_PRIMARY";
}
