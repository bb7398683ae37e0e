/*
 * Action context that collects inheritance work in two lists, each created empty with the object:
 * single InheritanceTask entries and InheritanceTaskChain entries. Every addInheritanceTask
 * overload appends to the same task list, and addInheritanceTaskChain appends to the chain list.
 * The getters hand out the live lists, so readers see tasks in insertion order, duplicates
 * included, and can also change them.
 */
package com.core.cbx.action.actionContext;

import com.core.cbx.action.BaseActionContext;
import com.core.cbx.action.inheritance.InheritanceTask;
import com.core.cbx.action.inheritance.InheritanceTaskChain;
import com.core.cbx.data.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

public class DataInheritance extends BaseActionContext {

    /**
     * Final reference, but the list itself stays mutable; it is built through BaseActionContext's
     * no-argument constructor.
     */
    private final List<InheritanceTask> inheritanceTaskList = new ArrayList<>();
    private final List<InheritanceTaskChain> taskChain = new ArrayList<>();

    public void addInheritanceTask(String inheritanceActionId, DynamicEntity srcEntity, DynamicEntity destinationEntity, boolean modifyDestination) {
        inheritanceTaskList.add(new InheritanceTask(inheritanceActionId, srcEntity, destinationEntity, modifyDestination));
    }

    public void addInheritanceTaskChain(InheritanceTaskChain taskChain){
        this.taskChain.add(taskChain);
    }

    public List<InheritanceTaskChain> getTaskChain() {
        return taskChain;
    }

    public void addInheritanceTask(InheritanceTask task) {
        inheritanceTaskList.add(task);
    }

    public void addInheritanceTask(String inheritanceActionId, DynamicEntity srcEntity) {
        inheritanceTaskList.add(new InheritanceTask(inheritanceActionId, srcEntity));
    }

    /**
     * Appends a task identified by id, name and version instead of an entity object; adding the
     * same arguments twice gives two entries.
     */
    public void addInheritanceTask(String inheritanceActionId, String srcEntityId, String srcEntityName, int srcEntityVersion) {
        inheritanceTaskList.add(new InheritanceTask(inheritanceActionId, srcEntityId, srcEntityName, srcEntityVersion));
    }

    /**
     * Empty, not null, when nothing was added.
     */
    public List<InheritanceTask> getInheritanceTasks() {
        return inheritanceTaskList;
    }

}
