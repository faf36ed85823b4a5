/*
 * Supplies the sticker grid: one cell per entry in the activity's stickerIds, each showing that
 * drawable with the caption textSlots[position]. Cells are recycled through a StickerRowHolder
 * kept in the view's tag.
 */
package galsavio.horror_photo_frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class StickerGridAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	final MainActivity activity;

	public StickerGridAdapter(MainActivity activity, Context context) {
		super();
		this.activity=activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return activity.stickerIds.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders. Clicks are resolved by position alone, which
		// StickerItemClickListener passes on.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StickerRowHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_row, null);
			holder = new StickerRowHolder(this);
			holder.title = convertView.findViewById(R.id.textView1);
			holder.image = convertView.findViewById(R.id.grid_image);
			convertView.setTag(holder);
		} else {
			holder = (StickerRowHolder) convertView.getTag();
		}

		holder.image.setAdjustViewBounds(true);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.image.setPadding(5, 5, 5, 5);
		// textSlots is indexed with the same position, so it needs at least as many entries as
		// stickerIds or this throws ArrayIndexOutOfBoundsException.
		holder.title.setText(activity.textSlots[position]);

		holder.image.setImageResource(activity.stickerIds[position]);

		return convertView;
	}

}
