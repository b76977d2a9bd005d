/*
 * Wraps one KnowledgeHost, set at construction and exposed as a final public field.
 */
package app.ui.contracts;

import knowledge.session.KnowledgeHost;

public final class ModelHolder
{
	public final KnowledgeHost model;

	public ModelHolder(KnowledgeHost model)
	{
		this.model = model;
	}
}
