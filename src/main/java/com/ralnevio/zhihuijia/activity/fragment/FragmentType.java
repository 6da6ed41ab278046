/*
 * Typesafe set of fragment kinds, each pairing a numeric code and a label with a BaseFragment
 * subclass. Each constant adds itself to the shared static registry from its constructor.
 * createFragment scans that registry for a code and builds a new instance of the matching class by
 * reflection. The constructor is private and is called only by the constants declared here, so the
 * registry holds just those constants, in declaration order.
 */
package com.ralnevio.zhihuijia.activity.fragment;

import com.ralnevio.zhihuijia.activity.forum.IndexForumNewFragment;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingORecordAllFragment;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingORecordEndFragment;
import com.ralnevio.zhihuijia.activity.oneshopping.OneShoppingORecordInFragment;
import com.ralnevio.zhihuijia.activity.takeaway.TakeAwayOrderFragment;
import com.ralnevio.zhihuijia.base.BaseFragment;

import java.util.Vector;

public class FragmentType {

    // must be initialized before the constants below register themselves
    private static Vector registry = new Vector();

    /**
     * Codes 0 to 3 go with the index fragments, 901 to 907 with the collect fragments, 201 to 203
     * with the find fragments and 1001 to 1003 with the record fragments. Every code among these
     * constants is distinct, so a lookup finds at most one match.
     */
    public static final FragmentType HOME = new FragmentType(0, "index_home", IndexHomeFragment.class);

    public static final FragmentType FIND = new FragmentType(1, "index_find", IndexFindFragment.class);

    public static final FragmentType FORUM = new FragmentType(2, "index_forum", IndexForumNewFragment.class);

    public static final FragmentType MINE = new FragmentType(3, "index_mine", IndexMineFragment.class);

    public static final FragmentType COLLECT_FORUM = new FragmentType(901, "collect_forum", CollectBbsFragment.class);

    public static final FragmentType COLLECT_INFO = new FragmentType(902, "collect_info", CollectInfoFragment.class);

    public static final FragmentType COLLECT_SHOP = new FragmentType(903, "collect_shop", CollectGoodsFragment.class);

    public static final FragmentType COLLECT_SHOPSTORE = new FragmentType(904, "collect_shopstore", CollectShopFragment.class);

    public static final FragmentType COLLECT_YELLOW = new FragmentType(905, "collect_yellow", CollectYellowPageFragment.class);

    public static final FragmentType COLLECT_HOUSE = new FragmentType(906, "collect_house", CollectHouseFragment.class);

    public static final FragmentType COLLECT_USED = new FragmentType(907, "collect_used", CollectUsedFragment.class);

    public static final FragmentType COUPON_MINE = new FragmentType(805, "couon_mine", MineCouponFragment.class);

    public static final FragmentType FIND_COMMODITY = new FragmentType(201, "find_commondity", FindCommodityFragment.class);

    public static final FragmentType FIND_MERCHANT = new FragmentType(202, "find_merchant", FindMerchantFragment.class);

    public static final FragmentType FIND_RECOMMEND = new FragmentType(203, "find_recommend", FindRecommendFragment.class);

    public static final FragmentType QRECORD_ALL = new FragmentType(1001, "qrecord_all", OneShoppingORecordAllFragment.class);

    public static final FragmentType QRECORD_IN = new FragmentType(1002, "qrecord_in", OneShoppingORecordInFragment.class);

    public static final FragmentType QRECORD_END = new FragmentType(1003, "qrecord_end", OneShoppingORecordEndFragment.class);

    //외식
    public static final FragmentType TAKEAWAY_ORDER = new FragmentType(1104, "takeaway_order",TakeAwayOrderFragment.class);

    /**
     * This is the value that createFragment compares against the requested code.
     */
    private final int code;

    /**
     * This string is returned by toString.
     */
    private final String label;

    /**
     * createFragment builds this class, so the class needs an accessible no-argument constructor
     * for newInstance to succeed.
     */
    private Class<? extends BaseFragment> fragmentClass;

    /**
     * Registration happens inside the constructor, so createFragment can find each constant as
     * soon as it is built.
     */
    private FragmentType(int code, String label, final Class<? extends BaseFragment> fragmentClass) {
        this.code = code;
        FragmentType.registry.addElement(this);
        this.label = label;
        this.fragmentClass = fragmentClass;
    }

    public final int getCode() {
        return code;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return fragmentClass;
    }

    public String toString() {
        return label;
    }

    /**
     * 根据code创建对应的片段
     */
    public static BaseFragment createFragment(final int code) {
        // Linear scan in declaration order; for example, code 202 reaches FIND_MERCHANT and
        // returns a new FindMerchantFragment.
        for (int i = 0; i < registry.size(); i++) {
            FragmentType fragment = (FragmentType) registry.elementAt(i);
            if (fragment.code == code) {
                try {
                    // Class.forName on the class's own name gives back that class, and newInstance
                    // then calls its no-argument constructor, so each call yields a fresh
                    // fragment.
                    return (BaseFragment) Class.forName(fragment.getFragmentClass().getName()).newInstance();
                } catch (InstantiationException e) {
                    // On a reflection failure, the stack trace is printed and the scan carries on
                    // with later entries instead of returning.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // null is returned when no constant has the code, such as 4, or when building the matching
        // class failed.
        return null;
    }
}
