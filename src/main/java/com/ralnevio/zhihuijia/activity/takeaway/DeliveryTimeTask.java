/*
 * Builds the list of delivery times offered when committing a takeaway order. doInBackground reads
 * the shop's transit times and opening hours and checks whether the shop is open now. It then
 * rounds the clock up to a ten-minute mark and steps forward by the transit time until the closing
 * hour. onPostExecute runs on the main thread: it preselects the first slot, writes it into the
 * time label and builds the selection dialog, whose listener applies later picks.
 */
package com.ralnevio.zhihuijia.activity.takeaway;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralnevio.zhihuijia.view.dialog.StringListDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DeliveryTimeTask extends AsyncTask<Void, Void, List<String>> {
    final TakeAwayCommitOrderActivity activity;

    DeliveryTimeTask(TakeAwayCommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        // Stays null when the shop info is missing, and onPostExecute treats that like an empty
        // list.
        List<String> timeSlots = null;
        if (activity.shopInfoBean != null) {
            // Step length in minutes: 20 unless the shop supplies a non-zero value.
            int avgTransitTime = 20;
            if (!TextUtils.isEmpty(activity.shopInfoBean.avg_transit_time)) {
                // Integer.valueOf throws NumberFormatException on non-numeric text, and the
                // exception propagates out of doInBackground.
                if (Integer.valueOf(activity.shopInfoBean.avg_transit_time) == 0) {
                    avgTransitTime = 20;
                } else {
                    avgTransitTime = Integer.valueOf(activity.shopInfoBean.avg_transit_time);
                }
            } else {
                avgTransitTime = 20;
            }
            // a non-zero shop transit time overrides the average
            if (!TextUtils.isEmpty(activity.shopInfoBean.transit_time)) {
                // Example: avg_transit_time "30" with transit_time "15" gives a step of 15; with
                // transit_time "0" the step stays 30.
                if (Integer.valueOf(activity.shopInfoBean.transit_time) != 0) {
                    avgTransitTime = Integer.valueOf(activity.shopInfoBean.transit_time);
                }
            }
            SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
            String currentTime = sDateFormat.format(new Date(
                    System.currentTimeMillis()));
            timeSlots = new ArrayList<String>();
            // Without both opening bounds the list stays empty, so no slot is offered.
            if (!TextUtils.isEmpty(activity.shopInfoBean.from_time) && !TextUtils.isEmpty(activity.shopInfoBean.to_time)) {
                String fromTime = activity.shopInfoBean.from_time;
                String toTime = activity.shopInfoBean.to_time;
                String fromTimeVal[] = fromTime.split(":");
                String toTimeVal[] = toTime.split(":");
                String currentTimeVal[] = currentTime.split(":");
                boolean business = false;
                // Any bound that is not in H:M form counts as closed.
                if (fromTimeVal.length == 2 && toTimeVal.length == 2
                        && currentTimeVal.length == 2) {
                    // The shop is open when the hour lies strictly between the bounds. It is also
                    // open when the hour equals the opening hour and the minutes are at or past
                    // opening, or when it equals the closing hour and the minutes are at or before
                    // closing. With hours 09:30 to 21:00, 09:45 is open and 21:05 is closed.
                    if (Integer.valueOf(currentTimeVal[0]) > Integer
                            .valueOf(fromTimeVal[0])
                            && Integer.valueOf(currentTimeVal[0]) < Integer
                            .valueOf(toTimeVal[0]))
                        business = true;
                    else if (Integer.valueOf(currentTimeVal[0]) == Integer
                            .valueOf(fromTimeVal[0])) {
                        if (Integer.valueOf(currentTimeVal[1]) >= Integer
                                .valueOf(fromTimeVal[1]))
                            business = true;
                        else
                            business = false;
                    } else if (Integer.valueOf(currentTimeVal[0]) == Integer
                            .valueOf(toTimeVal[0])) {
                        if (Integer.valueOf(currentTimeVal[1]) <= Integer
                                .valueOf(toTimeVal[1])) {
                            business = true;
                        } else {
                            business = false;
                        }
                    }
                } else
                    business = false;
                if (business) {
                    // round the current minute up to the next ten
                    if (10 > Integer.parseInt(currentTimeVal[1])
                            && Integer.parseInt(currentTimeVal[1]) > 0)
                        currentTimeVal[1] = "10";
                    else if (20 > Integer.parseInt(currentTimeVal[1])
                            && Integer.parseInt(currentTimeVal[1]) > 10)
                        currentTimeVal[1] = "20";
                    else if (30 > Integer.parseInt(currentTimeVal[1])
                            && Integer.parseInt(currentTimeVal[1]) > 20)
                        currentTimeVal[1] = "30";
                    else if (40 > Integer.parseInt(currentTimeVal[1])
                            && Integer.parseInt(currentTimeVal[1]) > 30)
                        currentTimeVal[1] = "40";
                    else if (50 > Integer.parseInt(currentTimeVal[1])
                            && Integer.parseInt(currentTimeVal[1]) > 40)
                        currentTimeVal[1] = "50";
                    else if (60 > Integer.parseInt(currentTimeVal[1])
                            && Integer.parseInt(currentTimeVal[1]) > 50) {
                        // Minutes 51 to 59 roll into the next hour, so 14:55 becomes 15:00. No
                        // branch changes an exact ten such as 14:40.
                        currentTimeVal[1] = "00";
                        if (Integer.parseInt(currentTimeVal[0]) < 24)
                            currentTimeVal[0] = ""
                                    + (Integer.parseInt(currentTimeVal[0]) + 1);
                        else if (Integer.parseInt(currentTimeVal[0]) == 24)
                            currentTimeVal[0] = "00";
                    }
                    int hour = Integer.parseInt(currentTimeVal[0]);
                    int minute = Integer.parseInt(currentTimeVal[1]);
                    // Each pass either adds the step or, when the sum would reach 60, jumps to the
                    // next full hour and drops the leftover minutes. Example: from 14:40 with step
                    // 20 and closing hour 16, the slots are 15:00, 15:20, 15:40 and 16:00.
                    while (hour < Integer.parseInt(toTimeVal[0])) {
                        if (minute + avgTransitTime < 60) {
                            minute = minute + avgTransitTime;
                        } else {
                            minute = 0;
                            hour = hour + 1;
                        }
                        // Zero minutes get two digits, so full hours read as 15:00.
                        if (minute == 0)
                            timeSlots.add(hour + ":00");
                        else
                            timeSlots.add(hour + ":" + minute);
                    }
                }
            }
        }
        return timeSlots;
    }

    @Override
    protected void onPostExecute(List<String> slots) {
        super.onPostExecute(slots);
        // A null or empty list leaves the label, sendTime and timeDialog untouched, so a closed
        // shop gets no dialog.
        if (slots != null && slots.size() > 0) {
            // The earliest slot becomes the default delivery time, shown with the deliver-now
            // wording.
            activity.sendTime = slots.get(0);
            activity.transportTimeTv
                    .setText("立即送达(大约" + activity.sendTime + "送到)");
            activity.timeDialog = new StringListDialog(
                    activity, slots, 1);
            // The listener reaches the activity through this task, so later picks update the same
            // fields.
            activity.timeDialog.setListener(new DeliveryTimeListener(this));
        }
    }
}
