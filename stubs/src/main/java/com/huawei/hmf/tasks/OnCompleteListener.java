// Stand-in for Huawei HMS push (com.huawei.hms), a device service missing here: a task finished.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
