package knowledge.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link ViewFactory} is responsible for creating knowledge views and binding the Model.
 */
public interface ViewFactory {
    /**
     * @param context of the inflating app
     * @param parent for the view to be created
     * @return the created view
     */
    View createView(Context context, ViewGroup parent);

    /**
     * Binds the provided view to the Model hosted by this implementation
     * @param view to bind the model to
     */
    void bindView(View view);

    /**
     * Cleans up any resources from the model.
     */
    void release();
}
