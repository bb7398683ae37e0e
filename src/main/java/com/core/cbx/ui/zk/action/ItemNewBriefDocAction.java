package com.core.cbx.ui.zk.action;

import com.core.cbx.brief.form.BriefComposer;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.component.MainWin;

import java.util.Map;

/**
 * Creates a new Brief from an Item by data inheritance, then updates the
 * visibility of the form components for the new document.
 */
public class ItemNewBriefDocAction extends AbstractDataInheritanceAction {
	@Override
	public String getInheritanceId() {
		return "itemNewBrief";
	}
	
    /**
     * Runs after super.process so it sees the document left under "docEntity". A null context or a
     * missing document skips the visibility update.
     */
    @Override
    public void process(Map<String, Object> actContext) {
        super.process(actContext);
        
        if (actContext != null) {
			DynamicEntity doc = (DynamicEntity) actContext.get("docEntity");

			if (doc != null) {
				MainWin mainWin = MainWin.getCurrent();
				
				BriefComposer.setCompVisible(mainWin, doc);
			}
        }
    }
}
