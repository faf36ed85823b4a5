/*
 * Adapts a list of FrameItem objects for a list view, binding each item's title, description and
 * image into an inflated layout_list_item row. Rows are recycled: a new row gets an ItemViewHolder
 * stored as its tag, and later binds reuse that holder instead of searching the view tree again.
 */
package galsavio.horror_photo_frames;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ItemListAdapter extends BaseAdapter{
	LayoutInflater inflater;
	/**
	 * Raw list. Every element must be a FrameItem, since the accessors cast without checking and
	 * any other type throws ClassCastException.
	 */
	protected List items;
	Context context;
	Resources resources;
	
	public ItemListAdapter(Context context, List items, Resources resources){
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.context=context;
		this.resources=resources;
	}
	public FrameItem getItemAt(int position) {
		return (FrameItem) items.get(position);
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	@Override
	public long getItemId(int position){
		// The row id is the item's image resource id, so two items sharing an image report the
		// same id.
		return ((FrameItem)items.get(position)).getImageResId();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = inflater.inflate(R.layout.layout_list_item, parent, false);
			holder.title = convertView.findViewById(R.id.title);
			holder.description = convertView.findViewById(R.id.description);
			holder.image = convertView.findViewById(R.id.img_car);
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder) convertView.getTag();		
		}
		FrameItem item = (FrameItem) items.get(position);
		holder.title.setText(item.getTitle());
		holder.title.setTextColor(resources.getColor(R.color.GhostWhite));
		holder.description.setText(item.getDescription());
		holder.description.setTextColor(resources.getColor(R.color.GhostWhite));
		holder.image.setImageResource(item.getImageResId());
		return convertView;
	}
}
