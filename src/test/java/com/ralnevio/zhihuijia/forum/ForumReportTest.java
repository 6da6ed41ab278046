/*
 * Reports post 5 through menu item 2 of its detail page. The report form lists six types and
 * prefills the contact from the user's mobile. Submitting with no type selected is refused; after
 * a type is checked and the extra text is typed, the test checks the badreport parameters.
 */
package com.ralnevio.zhihuijia.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.ForumDetailActivity;
import com.ralnevio.zhihuijia.activity.ReportActivity;
import com.ralnevio.zhihuijia.stubs.ApiServer;

import org.junit.Test;

/** 从帖子菜单举报（badreport）；未选类型被拒 */
public class ForumReportTest extends ForumTestCase {

    @Test
    public void reportsThePostAndRefusesWithoutAType() throws Exception {
        ForumDetailActivity detail = openDetail(detail(1, ""));
        ForumPostTest.menu(detail, 2);
        ReportActivity report = next(detail, ReportActivity.class);
        GridView types = (GridView) report.findViewById(R.id.report_type_gridview);
        // The type grid offers six report types.
        assertEquals(6, types.getAdapter().getCount());
        // The contact field is prefilled with the logged-in user's mobile.
        assertEquals("13800138000", text(report, R.id.report_conact));

        // 用户点进了补充说明（Robolectric 只报告测试交给它的焦点）
        shadowOf(report).setCurrentFocus(report.findViewById(R.id.report_content));
        clickTitleRight(report);
        // With focus on the text field and no type checked, submitting shows the missing-type
        // toast.
        assertEquals(report.getString(R.string.report_toast_typenull), lastToast());
        assertEquals(0, api.count("badreport"));

        // Checking grid position 4 sends bad_type 5.
        row(types, 4).findViewById(R.id.reprot_gride_item_check_iv).performClick();
        type(report, R.id.report_content, "地址是假的");
        api.register("badreport", "");
        clickTitleRight(report);
        ApiServer.Request sent = waitForRequest("badreport");
        // report_id is the post id 5, and the extra text is sent Base64-encoded as more_info.
        params(sent, "report_type", "1", "bad_type", "5", "report_id", "5", "mobile", "13800138000");
        assertEquals("地址是假的", base64(sent, "more_info"));
        assertEquals(report.getString(R.string.toast_feedback_submit_success), lastToast());
    }
}
