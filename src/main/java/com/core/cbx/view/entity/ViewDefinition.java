package com.core.cbx.view.entity;

import com.core.cbx.data.entity.DynamicEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;

/**
 * A search view as shown to one user: its View record (name, title, module, base view, columns
 * and toolbar actions) and its search state. The view's name is also the id of its named query;
 * a user's personalized view keeps the name of its base view.
 */
public class ViewDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	private final DynamicEntity entity;

	private final List<ViewColumn> columns = new ArrayList<ViewColumn>();

	private final List<DynamicEntity> actions;

	private final ViewSearching viewSearching = new ViewSearching();

	private String title;

	public ViewDefinition(DynamicEntity entity) {
		this.entity = entity;
		this.title = entity.getString("title");
		for (DynamicEntity column : sorted(entity.getEntityCollection("columns"))) {
			columns.add(new ViewColumn(column));
		}
		actions = sorted(entity.getEntityCollection("actions"));
	}

	private static List<DynamicEntity> sorted(Collection<DynamicEntity> rows) {
		List<DynamicEntity> list = new ArrayList<DynamicEntity>();
		if (rows != null) {
			for (DynamicEntity row : rows) {
				if (!row.isDeletedEntity()) {
					list.add(row);
				}
			}
		}
		Collections.sort(list, new Comparator<DynamicEntity>() {
			public int compare(DynamicEntity a, DynamicEntity b) {
				return ObjectUtils.compare(a.getLong("seqNo"), b.getLong("seqNo"));
			}
		});
		return list;
	}

	public DynamicEntity getEntity() {
		return entity;
	}

	public String getId() {
		return entity.getId();
	}

	public String getName() {
		return entity.getString("name");
	}

	/**
	 * The title: the label key until MultiLingualInterceptor puts the text in.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return entity.getString("description");
	}

	/**
	 * The module whose documents the rows are.
	 */
	public String getModule() {
		return entity.getString("module");
	}

	public String getBaseViewId() {
		return entity.getString("baseViewId");
	}

	public List<ViewColumn> getColumns() {
		return columns;
	}

	/**
	 * The toolbar actions (ViewAction rows: uiAction, label, actionParams), in order.
	 */
	public List<DynamicEntity> getActions() {
		return actions;
	}

	public ViewSearching getViewSearching() {
		return viewSearching;
	}
}
