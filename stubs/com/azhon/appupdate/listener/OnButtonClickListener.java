// Stand-in written for this project (see com.azhon.appupdate.manager.DownloadManager): told which
// button of the update dialog was pressed: UPDATE (0) or CANCEL (1).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
