// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler (not served; type only).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public interface WorkScheduler {
}
