/*
 * Builds a tree of category nodes recursively from a CategoryResponse.Category, each node wrapping
 * a Tag and keeping a parent link and an insertion-ordered set of children. buildTree creates a
 * node, recurses into each child source and attaches the returned child, so the whole subtree
 * exists once the top call returns. Children are exposed as a read-only view over the mutable set.
 */
package app.article;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import app.helpcenter.model.CategoryResponse;
import app.model.Node;

public final class Category implements Node {

    public final LinkedHashSet childSet;
    public final Set children;
    public Category parent;
    public final Tag value;

    public Category(Tag tag) {
        this.childSet = new LinkedHashSet();
        // The view is live, so children added to childSet later appear through getChildren.
        this.children = Collections.unmodifiableSet(childSet);
        this.value = tag;
    }

    public static Category buildTree(CategoryResponse.Category source, String url) {
        // The Tag's count is the number of direct child categories, and url is whatever the caller
        // passes in.
        Tag tag = new Tag(source.getName(), source.getChildCategories().size(), source.getLabel(), url);
        Category category = new Category(tag);
        Iterator iterator = source.getChildCategories().iterator();
        while (iterator.hasNext()) {
            CategoryResponse.Category childCategory = (CategoryResponse.Category) iterator.next();
            // Each child gets this node's name as its url, so a child of a node named Reds is
            // built with url Reds.
            Category childCategoryObj = buildTree(childCategory, category.value.name);
            // detach from any previous parent before attaching here
            Category parent2 = childCategoryObj.parent;
            if (parent2 != null) {
                parent2.childSet.remove(childCategoryObj);
            }
            // childSet is a LinkedHashSet, so children keep source order; Category does not
            // override equals, so membership is by identity.
            category.childSet.add(childCategoryObj);
            childCategoryObj.parent = category;
        }
        return category;
    }

    @Override
    public final Tag getTag() {
        return this.value;
    }

    @Override
    public final Category getCategory() {
        return this.parent;
    }

    @Override
    public final Set<Node> getChildren() {
        return this.children;
    }
}
