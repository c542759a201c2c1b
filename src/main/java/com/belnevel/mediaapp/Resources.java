/*
 * Maps the app's layout, view, string and drawable IDs onto constants from the generated R class
 * of another package, so code in this package refers to resources through one table. The nested
 * classes are named layout, id, string and drawable to mirror R, so call sites read as
 * Resources.layout.x or Resources.id.y. Some aliases carry names that differ from the R field they
 * point to; for example, MEDIAAPP_MAIN_LAYOUT resolves to R.id.mainLayout. Entries with no
 * matching resource are set to NO_RESORCE instead of an R value.
 */
package com.belnevel.mediaapp;

import tv.sybedor.smotreshka_stb.R;

public class Resources
{
  /**
   * Sentinel for an ID that has no resource behind it. Its value -1 equals View.NO_ID, and
   * View.findViewById returns null for that ID, so a lookup with any of these entries yields null
   * rather than a view. Callers need to check the result before using it.
   */
  public final static int NO_RESORCE = -1;

  /**
   * Layout resource IDs for setContentView, such as the system info and system settings screens
   * used by the activities below. The phone and stb variants are separate layouts listed side by
   * side with the base ones.
   */
  public static class layout
  {
    public final static int com_tangible_games_main = R.layout.com_tangible_games_main;
    public final static int com_tangible_games_login = R.layout.com_tangible_games_login;
    public final static int com_tangible_games_login_phone = R.layout.com_tangible_games_login_phone;
    public final static int com_tangible_games_login_stb = R.layout.com_tangible_games_login_stb;
    public final static int com_tangible_games_eula = R.layout.com_tangible_games_eula;
    public final static int com_tangible_games_eula_phone = R.layout.com_tangible_games_eula_phone;
    public final static int com_tangible_games_search = R.layout.com_tangible_games_search;
    public final static int com_tangible_games_search_child = R.layout.com_tangible_games_search_child;
    public final static int com_tangible_games_system_settings_window = R.layout.com_tangible_games_system_settings_window;
    public final static int com_tangible_games_system_info = R.layout.com_tangible_games_system_info;
  }  

  /**
   * View IDs for findViewById. The first block resolves to real R.id values. Several keep R's own
   * name (MEDIAAPP_LOGIN resolves to R.id.MEDIAAPP_LOGIN), while the layout and view entries alias
   * camel-case names such as R.id.openGLView.
   */
  public static class id
  {      
    public final static int MEDIAAPP_MAIN_LAYOUT = R.id.mainLayout;
    public final static int MEDIAAPP_DEFAULT_FOCUS_LAYOUT = R.id.defaultFocusLayout;
    public final static int MEDIAAPP_IRDETO_LAYOUT = R.id.irdetoLayout;
    public final static int MEDIAAPP_IVI_LAYOUT = R.id.iviLayout;
    public final static int MEDIAAPP_VALVORO_LAYOUT = R.id.valvoroLayout;
    public final static int MEDIAAPP_OPENGL_VIEW = R.id.openGLView;
    public final static int MEDIAAPP_VIDEO_VIEW = R.id.videoView;
    public final static int MEDIAAPP_LOGIN_HEADER = R.id.MEDIAAPP_LOGIN_HEADER;
    public final static int MEDIAAPP_LOGIN = R.id.MEDIAAPP_LOGIN;
    public final static int MEDIAAPP_PASSWORD = R.id.MEDIAAPP_PASSWORD;
    public final static int MEDIAAPP_QRCODE = R.id.MEDIAAPP_QRCODE;
    public final static int MEDIAAPP_ERROR_TEXT = R.id.MEDIAAPP_ERROR_TEXT;
    public final static int MEDIAAPP_MESSAGE_TEXT = R.id.MEDIAAPP_MESSAGE_TEXT;
    public final static int MEDIAAPP_SPINNER = R.id.MEDIAAPP_SPINNER;
    public final static int MEDIAAPP_FOOTER = R.id.MEDIAAPP_FOOTER;
    public final static int MEDIAAPP_LOGIN_BUTTON = R.id.MEDIAAPP_LOGIN_BUTTON;
    public final static int MEDIAAPP_CANCEL_BUTTON = R.id.MEDIAAPP_CANCEL_BUTTON;
    public final static int MEDIAAPP_LOGIN_EXTERNAL_LINK_BUTTON = R.id.MEDIAAPP_LOGIN_EXTERNAL_LINK_BUTTON;
    public final static int MEDIAAPP_CHANNEL_TITLE = R.id.MEDIAAPP_CHANNEL_TITLE;
    public final static int MEDIAAPP_CHANNEL_DESC = R.id.MEDIAAPP_CHANNEL_DESC;
    public final static int MEDIAAPP_CHANNEL_BUTTON = R.id.MEDIAAPP_CHANNEL_BUTTON;
    public final static int MEDIAAPP_QUERY = R.id.MEDIAAPP_QUERY;
    public final static int MEDIAAPP_CHANNELS = R.id.MEDIAAPP_CHANNELS;
    public final static int MEDIAAPP_SERVER = R.id.MEDIAAPP_SERVER;
    public final static int MEDIAAPP_WEBSOCKET_SERVER = R.id.MEDIAAPP_WEBSOCKET_SERVER;
    public final static int MEDIAAPP_WEBSOCKET_PORT = R.id.MEDIAAPP_WEBSOCKET_PORT;
    public final static int MEDIAAPP_SYSTEM_SETTINGS_CANCEL_BUTTON = R.id.MEDIAAPP_SYSTEM_SETTINGS_CANCEL_BUTTON;
    public final static int MEDIAAPP_SYSTEM_SETTINGS_SAVE_BUTTON = R.id.MEDIAAPP_SYSTEM_SETTINGS_SAVE_BUTTON;
    public final static int MEDIAAPP_SYSTEM_SETTINGS_DEFAULTS_BUTTON = R.id.MEDIAAPP_SYSTEM_SETTINGS_DEFAULTS_BUTTON;
    public final static int MEDIAAPP_SYSTEM_SETTINGS_RC_BUTTON = R.id.MEDIAAPP_SYSTEM_SETTINGS_RC_BUTTON;
    public final static int MEDIAAPP_SYSTEM_SETTINGS_PROD_BUTTON = R.id.MEDIAAPP_SYSTEM_SETTINGS_PROD_BUTTON;
    public final static int MEDIAAPP_SYSTEM_SETTINGS_SYSTEM_INFO_BUTTON = R.id.MEDIAAPP_SYSTEM_SETTINGS_SYSTEM_INFO_BUTTON;
    public final static int MEDIAAPP_OS = R.id.MEDIAAPP_OS;
    public final static int MEDIAAPP_OS_VERSION = R.id.MEDIAAPP_OS_VERSION;
    public final static int MEDIAAPP_MODEL_NAME = R.id.MEDIAAPP_MODEL_NAME;
    public final static int MEDIAAPP_FIRMWARE_VERSION = R.id.MEDIAAPP_FIRMWARE_VERSION;
    public final static int MEDIAAPP_KERNEL_VERSION = R.id.MEDIAAPP_KERNEL_VERSION;
    public final static int MEDIAAPP_MEMORY_CLASS = R.id.MEDIAAPP_MEMORY_CLASS;
    public final static int MEDIAAPP_PIP_OVERLAY_VIEW = R.id.pipOverlayView;
    /**
     * These four EULA entries point at real views, while the MEDIAAPP_EULA_* entries below have
     * none. Code that needs the EULA views must use these names to get a non-null lookup.
     */
    public final static int com_tangible_games_eula_header_text = R.id.com_tangible_games_eula_header_text;
    public final static int com_tangible_games_eula_web_view = R.id.com_tangible_games_eula_web_view;
    public final static int com_tangible_games_eula_agree_button = R.id.com_tangible_games_eula_agree_button;
    public final static int com_tangible_games_eula_cancel_button = R.id.com_tangible_games_eula_cancel_button;
              
    /**
     * Each entry from here down equals NO_RESORCE, so all eleven resolve to -1 and find no view.
     */
    public final static int MEDIAAPP_EULA_CANCEL = NO_RESORCE;
    public final static int MEDIAAPP_EULA_AGREE = NO_RESORCE;
    public final static int MEDIAAPP_EULA_WEB_VIEW = NO_RESORCE;
    public final static int MEDIAAPP_EULA_HEADER = NO_RESORCE;
    public final static int MEDIAAPP_LOGIN_EULA_PLACE = NO_RESORCE;
    public final static int MEDIAAPP_LOGIN_EULA_LINK_BUTTON = NO_RESORCE;
    public final static int MEDIAAPP_LOGIN_INPUT_HEADER = NO_RESORCE;
    public final static int MEDIAAPP_PASSWORD_INPUT_HEADER = NO_RESORCE;
    public final static int MEDIAAPP_LOGIN_TOP_BAR = NO_RESORCE;
    public final static int MEDIAAPP_LOGIN_EGG = NO_RESORCE; 
    public final static int MEDIAAPP_RESET_PASSWORD_BUTTON = NO_RESORCE; 
  }
  
  /**
   * String IDs. Each is prefixed with MEDIAAPP_ here but resolves to the unprefixed R.string name;
   * for example, MEDIAAPP_EXIT_DIALOG_TITLE resolves to R.string.EXIT_DIALOG_TITLE.
   */
  public static class string
  {
    public final static int MEDIAAPP_EXIT_DIALOG_TITLE = R.string.EXIT_DIALOG_TITLE;
    public final static int MEDIAAPP_EXIT_DIALOG_MESSAGE = R.string.EXIT_DIALOG_MESSAGE;
    public final static int MEDIAAPP_EXIT_DIALOG_YES_BUTTON = R.string.EXIT_DIALOG_YES_BUTTON;
    public final static int MEDIAAPP_EXIT_DIALOG_NO_BUTTON = R.string.EXIT_DIALOG_NO_BUTTON;
    public final static int MEDIAAPP_INITIALIZATION_ERROR_TITLE = R.string.INITIALIZATION_ERROR_TITLE;
    public final static int MEDIAAPP_INITIALIZATION_ERROR_MESSAGE = R.string.INITIALIZATION_ERROR_MESSAGE;
    public final static int MEDIAAPP_INITIALIZATION_ERROR_BUTTON = R.string.INITIALIZATION_ERROR_BUTTON; 
  }
  
  /**
   * Drawable IDs. The first alias maps to R.drawable.empty under a longer name, and the other two
   * keep R's names.
   */
  public static class drawable
  {
    public final static int com_tangible_games_empty = R.drawable.empty;
    public final static int color_cursor = R.drawable.color_cursor;
    public final static int ic_notification = R.drawable.ic_notification;
  }
  
}
