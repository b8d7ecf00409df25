// Stand-in written for this project: the ShareTrace install-attribution service can't be had here.
// It reports that no install data could be had, so the caller goes on without an invite code.
// The install data the service would hand back; it never does here.
package cn.net.shoot.sharetracesdk;

public class AppData {

    private AppData() {
    }
}
