package com.cocos.game;

import com.quatetia.sdk.interf.InitializeListener;

public class GameEnv {

	  public static String ENV = "release";

  public static final String INIT_NONE = "none"; 
  public static final String INIT_SUCCESS = "success";
  public static final String INIT_FAIL = "fail";
  public static String initState = INIT_NONE;

  public static InitializeListener initCb;
  private static String mInitErr = "";
  // 防止重复触发初始化成功了，又触发了失败~
  private static Boolean mFinishInit = false;

  /**
   * If initialization already finished, the stored result is delivered at once; otherwise
   * onInitFinish delivers it when the result arrives.
   */
  public static void init(InitializeListener cb)
  {
    initCb = cb;
    mFinishInit = false;
    if (!initState.equals(INIT_NONE)) 
    {
      _triggerInitCb();
    }
  }

  private static void _triggerInitCb()
  {
    if (initCb == null) return;
    // Makes sure each listener is called at most once, even if a later result arrives.
    if (mFinishInit) return;
    mFinishInit = true;
    if (initState.equals(INIT_SUCCESS)) {
      initCb.onInitializeSuccess();
    } else {
      initCb.onInitializeFailure(mInitErr);
    }
  }

  public static void onInitFinish(String state, String errMsg)
  {
    // A failure reported after success does not replace it.
    if (GameEnv.initState.equals(INIT_SUCCESS)) return;
    GameEnv.initState = state;
    GameEnv.mInitErr = errMsg;
    _triggerInitCb();
  }

}
