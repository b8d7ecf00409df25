// Stand-in written for this project: the ShareTrace install-attribution service can't be had here.
// It reports that no install data could be had, so the caller goes on without an invite code.
// The install data the service would hand back; it never does here.
package cn.net.shoot.sharetracesdk;

public class AppData {
    private String paramsData;
    private String channel;

    private AppData() {
    }

    /** The query string the install link carried, e.g. "invited=1234". */
    public String getParamsData() {
        return paramsData;
    }

    public String getChannel() {
        return channel;
    }
}
