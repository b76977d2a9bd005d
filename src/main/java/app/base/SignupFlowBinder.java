/*
 * Base for a single signup card whose image, title, intro and button text come from resource ids
 * that subclasses return. createViewHolder inflates a shared layout and wires the optional click
 * listener. Every bind writes the resources into the holder.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import com.soltator.marketsection.R;

public abstract class SignupFlowBinder extends DataBinder {
    /**
     * May be null. In that case the button gets no listener, and its visibility stays as the
     * layout sets it.
     */
    public View.OnClickListener clickListener;

    public SignupFlowBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, View.OnClickListener onClickListener) {
        super(multiTypeRecyclerAdapter);
        this.clickListener = onClickListener;
    }

    /**
     * position is unused because the card is a single row.
     */
    public void bindSignup(SignupViewHolder signupViewHolder, int position) {
        signupViewHolder.image.setImageResource(getImageResource());
        signupViewHolder.title.setText(getTitleResource());
        signupViewHolder.intro.setText(getIntroResource());
        // A button text id of 0 means the layout's text is kept. getButtonTextResource is called a
        // second time to set the text.
        if (getButtonTextResource() != 0) {
            signupViewHolder.button.setText(getButtonTextResource());
        }
    }

    public abstract int getButtonTextResource();

    public abstract int getImageResource();

    public abstract int getIntroResource();

    public abstract int getTitleResource();

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSignup((SignupViewHolder) viewHolder, position);
    }

    /**
     * Always one row, whatever the subclass.
     */
    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        SignupViewHolder signupViewHolder = new SignupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.binder_signup_flow_base, viewGroup, false));
        View.OnClickListener onClickListener = this.clickListener;
        // The button is shown only when a listener exists. This is decided once, at creation, so
        // changing clickListener later does not affect existing holders.
        if (onClickListener != null) {
            signupViewHolder.button.setOnClickListener(onClickListener);
            signupViewHolder.button.setVisibility(View.VISIBLE);
        }
        return signupViewHolder;
    }

    public static final class SignupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView intro;
        public final Button button;

        public SignupViewHolder(View view) {
            super(view);
            this.image = (ImageView) this.itemView.findViewById(R.id.img);
            this.title = (TextView) this.itemView.findViewById(R.id.title);
            this.intro = (TextView) this.itemView.findViewById(R.id.intro);
            this.button = (Button) this.itemView.findViewById(R.id.button);
        }
    }
}
