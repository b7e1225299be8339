package com.meltavia.ads;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telleria.common.WJYAgent;

final class MessageHandler extends Handler
{

  /**
   * Codes 0, 3 and 4 trigger ad actions. Every code is logged first, and any other code has no
   * further effect.
   */
  public void handleMessage(Message msg)
  {
    Log.e("msg.what", msg.what+"");
    switch (msg.what)
    {
      case 0:
        AdManager.createBanner();
      break;
      case 3:
      {
          Log.e("_activity", String.valueOf(AdManager.activity));
        WJYAgent.showInterstitial(AdManager.activity);
        break;
      }
      case 4:
    	 
        // The ExitListener terminates the process once the user confirms exit from the quit ad.
        WJYAgent.showQuitAd(AdManager.activity, false, new ExitListener(this));
        break;
    }
  }
}
