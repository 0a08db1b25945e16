// Stand-in for the support library's WakefulBroadcastReceiver: holds a wake lock while the started service works.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
	private static final String EXTRA_ID="wakeful_id";
	private static final SparseArray<PowerManager.WakeLock> locks=new SparseArray<>();
	private static int nextId=1;

	public static synchronized void startWakefulService(Context context, Intent intent) {
		int id=nextId++;
		intent.putExtra(EXTRA_ID,id);
		PowerManager.WakeLock lock=((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"wakeful:"+id);
		lock.acquire();
		locks.put(id,lock);
		context.startService(intent);
	}

	public static synchronized void completeWakefulIntent(Intent intent) {
		int id=intent.getIntExtra(EXTRA_ID,0);
		PowerManager.WakeLock lock=locks.get(id);
		if (lock!=null) {
			lock.release();
			locks.remove(id);
		}
	}
}
