/*
 * Names the outcome of picking a row: open its child nodes, show its recommendations, or follow a
 * web link.
 */
package com.tellania.mmmfoodsafety.ui.home

import com.tellania.mmmfoodsafety.Model.Swagger.database.model.DecisionTreeNodeEntity

sealed class HomeSelectionType {
    class ChildNodes(val node: DecisionTreeNodeEntity) : HomeSelectionType()
    class Recommendations(val node: DecisionTreeNodeEntity) : HomeSelectionType()
    class WebLink(val url: String?) : HomeSelectionType()
}
