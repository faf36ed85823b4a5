/*
 * Holds one list row: an image resource id, a title and a description. All three are fixed in the
 * constructor and only read back through getters.
 */
package galsavio.horror_photo_frames;

/**
 * One row of the frame list: the frame's image, a title and a description.
 */
public class FrameItem {
	private int imageResId;
	private String title;
	private String description;

	public FrameItem(int imageResId, String title, String description){
		this.imageResId = imageResId;
		this.title = title;
		this.description = description;
	}
	public int getImageResId() {
		return imageResId;
	}
	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
}
