/*
 * Listens for the quit ad's exit event and ends the app by killing the current process.
 */
package com.meltavia.ads;

import android.os.Process;

import com.telleria.ad.QuitAd;

class ExitListener
  implements QuitAd.OnExitListener
{
	final MessageHandler handler;
	
	ExitListener(MessageHandler handler){
		this.handler = handler;
	}
	
  public void onExitEvent()
  {
    Process.killProcess(Process.myPid());
  }
}
