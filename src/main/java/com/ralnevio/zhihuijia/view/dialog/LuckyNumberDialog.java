/*
 * Dialog that shows a grid of BuyNoBean entries for one issue. onCreate sizes the panel, binds a
 * DuobaoNumberAdapter to buyNos and starts BuyNoLoadTask. LuckyNumberHandler later refills buyNos,
 * writes the count into numberText and refreshes the adapter. The submit button only closes the
 * dialog.
 */
package com.ralnevio.zhihuijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.adapter.DuobaoNumberAdapter;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.data.BuyNoBean;

import java.util.ArrayList;
import java.util.List;

public class LuckyNumberDialog extends Dialog implements View.OnClickListener
{
    private GridView gridView;
    private TextView submitButton;

    /**
     * issueNo, userId and pageSize are read by BuyNoLoadTask when it builds the request.
     */
    String issueNo;
    int userId;
    int pageSize;

    TextView numberText;
    Context context;
    /**
     * A single list instance shared with the adapter; the handler clears and refills it in place,
     * so the adapter sees the new rows.
     */
    List<BuyNoBean> buyNos = new ArrayList<>();
    /**
     * Created together with the dialog and bound to the looper of the thread that constructs it;
     * it is passed into the request so that results come back here.
     */
    Handler handler = new LuckyNumberHandler(this);
    
    DuobaoNumberAdapter adapter;

    public LuckyNumberDialog(Context context,String issueNo,int userId,int pageSize)
    {
        super(context, R.style.red_dialog);
        this.context = context;
        this.issueNo = issueNo;
        this.userId = userId;
        this.pageSize = pageSize;
    }

    @Override
    public void onClick(View v)
    {
       dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oneshop_lookduobao_layout);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.duobao_look_layout);

        int width_ = DensityUtils.getDisplayMetrics(context).widthPixels;

        // The panel is a square two thirds of the screen width, e.g. 1080 px gives a 720 x 720
        // panel.
        int w = (int) (width_ * 2f / 3);

        layout.getLayoutParams().width = w;
        layout.getLayoutParams().height = w;

        numberText = (TextView) findViewById(R.id.duobao_num_tv);
        submitButton = (TextView) findViewById(R.id.submit_tv);
        gridView = (GridView) findViewById(R.id.number_per_Gv);
        
        adapter = new DuobaoNumberAdapter(buyNos,context);
        gridView.setAdapter(adapter);
        submitButton.setOnClickListener(this);

        // Loading starts only after the views and adapter exist, because the handler writes into
        // numberText and the adapter.
        new BuyNoLoadTask(this).execute();
    }
}
