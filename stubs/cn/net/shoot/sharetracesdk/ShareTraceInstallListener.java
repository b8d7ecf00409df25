// Stand-in written for this project: the ShareTrace install-attribution service can't be had here.
// It reports that no install data could be had, so the caller goes on without an invite code.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {

    void onInstall(AppData appData);

    void onError(int code, String msg);
}
