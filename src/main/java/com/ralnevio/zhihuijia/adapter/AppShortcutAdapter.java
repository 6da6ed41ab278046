/*
 * Binds home-page shortcut entries to square icon cells, each a quarter of the screen width, with
 * an optional "new" badge. The badge shows only while the entry's new_flag is 1 and the click
 * counter for that entry in the platform preferences is still 0. AppShortcutClickListener writes
 * that counter and calls notifyDataSetChanged, so getView runs again and hides the badge. Each
 * bind attaches a fresh click listener that carries the current entry.
 */
package com.ralnevio.zhihuijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.activity.fragment.IndexHomeFragment;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.core.utils.DensityUtils;
import com.ralnevio.zhihuijia.core.utils.PreferenceHelper;
import com.ralnevio.zhihuijia.core.manager.ImageLoader;
import com.ralnevio.zhihuijia.data.home.AppShortcutEntity;

import java.util.List;

/**
 * 首页平台模块适配器
 */
public class AppShortcutAdapter extends BaseAdapter {

  private List<AppShortcutEntity> shortcutList;

  private LayoutInflater inflater;

  private IndexHomeFragment homeFragment;

  Context context;

  PreferenceHelper prefs;

  /** 图片加载器 */
  private ImageLoader imageLoader;

  public AppShortcutAdapter(Context context, List<AppShortcutEntity> shortcutList) {
    this.context = context;
    this.shortcutList = shortcutList;
    this.homeFragment = IndexHomeFragment.getInstance();
    inflater = LayoutInflater.from(context);
    this.imageLoader = new ImageLoader();
    prefs = BaseApplication.getInstance().getPlateformPreference(context);
  }

  @Override
  public int getCount() {
    return shortcutList.size();
  }

  @Override
  public Object getItem(int position) {
    return shortcutList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports item id 0, so rows are not told apart by id.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {

    final AppShortcutEntity shortcut = shortcutList.get(position);;
    AppShortcutViewHolder holder = null;
    if (convertView == null) {
      holder = new AppShortcutViewHolder();
      convertView = inflater.inflate(R.layout.csl_item_index_menu, null);
      holder.icon = (ImageView) convertView.findViewById(R.id.item_menu);
      holder.flagIcon = (ImageView) convertView.findViewById(R.id.item_menu_flag);

      // 设置控件的宽高
      int width = DensityUtils.getDisplayMetrics(context).widthPixels / 4;
      // Example: a 1080-pixel-wide screen gives a 270 x 270 icon.
      holder.icon.getLayoutParams().width = width;
      holder.icon.getLayoutParams().height = width;

      // The badge is a third of the icon width and keeps a 57:28 width-to-height ratio. From 270
      // that gives 90 wide and 90 * 28 / 57 = 44 high after integer division.
      int flagwidth = (int) (width / (float) 3);
      int flagheight = flagwidth * 28 / 57;
      holder.flagIcon.getLayoutParams().width = flagwidth;
      holder.flagIcon.getLayoutParams().height = flagheight;


      // Sizing happens only when a row view is first inflated; a reused view keeps the holder and
      // sizes stored in its tag.
      convertView.setTag(holder);
    } else {
      holder = (AppShortcutViewHolder) convertView.getTag();
    }

    // 查询shortcuts首次出现点击icon
    int isShortClick = prefs.getInt(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", shortcut.getId()), 0);
    // 展示首次出现标志
    if (shortcut.getNew_flag() == 1 && isShortClick == 0) {
      // The preference key built above must match the key that AppShortcutClickListener writes, or
      // a click will not clear the badge.
      holder.flagIcon.setVisibility(View.VISIBLE);
    } else {
      holder.flagIcon.setVisibility(View.GONE);
    }
    // The default picture is set first, so a reused row shows it until the loader replaces it with
    // this entry's image.
    holder.icon.setImageResource(R.drawable.cs_pub_default_pic);
    imageLoader.display(holder.icon, shortcut.getImageUrl());
    // A new listener is set on every bind, so a reused row view always acts on the entry it
    // currently shows.
    convertView.setOnClickListener(new AppShortcutClickListener(this, shortcut));

    return convertView;
  }
}
