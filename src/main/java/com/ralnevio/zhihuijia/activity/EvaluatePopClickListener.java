package com.ralnevio.zhihuijia.activity;

/** 评价页选图弹窗点击：同 {@link EvaluatePhotoChooseClickListener} */
class EvaluatePopClickListener extends EvaluatePhotoChooseClickListener {

    EvaluatePopClickListener(EvaluateOrderActivity owner) {
        super(owner);
    }
}
