/*
 * RecyclerView adapter that joins an ordered list of sections into one flat list of positions.
 * Each section gets a unique id, counted from 1, when it is inserted. That id doubles as the view
 * type, so onCreateViewHolder can find the owning section through sectionsById. Every
 * position-based call first runs locate, which turns a flat position into a section index and a
 * position inside that section, using one shared cursor.
 */
package zaldatro.wallpapers.wallpaper.ui.sections;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import zaldatro.wallpapers.wallpaper.ui.holder.BaseHolder;
import zaldatro.wallpapers.wallpaper.ui.adapter.Section;
import zaldatro.wallpapers.wallpaper.ui.adapter.SectionCursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SectionedAdapter extends RecyclerView.Adapter {

	private SparseArray<Section> sectionsById;
	private List<Section> sections;

	/**
	 * Reused by each locate call instead of allocating a new object, so its contents are valid
	 * only until the next lookup.
	 */
	private SectionCursor cursor;
	private int idCounter;

	public SectionedAdapter() {
		super();
		this.sectionsById = new SparseArray<>();
		this.sections = new ArrayList<>();
		this.cursor = new SectionCursor();
		this.idCounter = 0;
	}

	private int nextId() {
		return ++idCounter;
	}

	/**
	 * Walks the sections and adds up their counts until the position falls inside one. For
	 * example, with counts 3, 0 and 5, position 4 passes section 0 (sum 3) and the empty section
	 * 1, then lands in section 2 at inner position 1. Positions past the end reset the cursor.
	 */
	private void locate(int position, SectionCursor result) {
		int n = sections.size();
		int sum = 0;
		for(int i = 0; i < n; i++) {
			int next = sections.get(i).getItemCount(this);
			if(position < sum + next) {
				result.setSectionIndex(i);
				result.setPosition(position - sum);
				return;
			}
			sum += next;
		}
		result.reset();
	}

	/**
	 * Recomputed from the sections on every call, so changes to a section's contents are counted
	 * without any cached total.
	 */
	@Override
	public int getItemCount() {
		int n = sections.size();
		int sum = 0;
		for(int i = 0; i < n; i++) {
			sum += sections.get(i).getItemCount(this);
		}
		return sum;
	}

	@Override
	public long getItemId(int position) {
		locate(position, cursor);
		int i = cursor.getSectionIndex();
		int j = cursor.getPosition();
		int itemId = sections.get(i).getItemId(j);
		int sectionId = sections.get(i).getId();
		// The section id goes into the upper 32 bits, the item id into the lower ones.
		return itemId == -1 ? -1 : (long)sectionId << 32 | itemId;
	}

	public SectionedAdapter addSection(Section section) {
		return insertSection(section, getSectionCount(), true);
	}

	/**
	 * Passing notify as false lets several sections be inserted before a single refresh. The id is
	 * assigned before insertion so that sectionsById and the view type agree.
	 */
	public SectionedAdapter insertSection(Section section, int location, boolean notify) {
		section.setId(nextId());
		sections.add(location, section);
		sectionsById.put(section.getId(), section);
		if(notify) {
			notifyDataSetChanged();
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	public BaseHolder createHolder(ViewGroup parent, int type) {
		// type is a section id coming from getItemViewType, so the section that owns the position
		// also creates its holder.
		return sectionsById.get(type).onCreateViewHolder(parent, type);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((BaseHolder)holder, position);
	}

	@SuppressWarnings("unchecked")
	public void bindHolder(BaseHolder holder, int position) {
		locate(position, cursor);
		int i = cursor.getSectionIndex();
		int j = cursor.getPosition();
		holder.bind(sections.get(i).getItem(j), j);
	}

	@Override
	public int getItemViewType(int position) {
		locate(position, cursor);
		int i = cursor.getSectionIndex();
		return sections.get(i).getId();
	}

	public int indexOfSection(Section<?> section) {
		for(int i = 0; i < sections.size(); i++) {
			// Compares with equals rather than by id, and returns -1 when the section is not
			// present.
			if(sections.get(i).equals(section)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		return createHolder(parent, type);
	}

	public void clear() {
		sections.clear();
		sectionsById.clear();
		sectionsById = null;
		sections = null;
		cursor = null;
	}

	public int getSectionCount() {
		return sections.size();
	}

	public Section getSection(int position) {
		return sections.get(position);
	}
}
