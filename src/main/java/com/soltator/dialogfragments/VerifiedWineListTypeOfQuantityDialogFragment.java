/*
 * Lets the user pick a bottle volume from the Volume rows whose ids appear in the bottle_types
 * argument. onCreateDialog loads those rows through greenDAO, keeps them in volumes and shows
 * their names as a list. onClick maps the tapped position back into that same list and passes the
 * Volume to a host that implements QuantityTypeListener.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.VolumeDao;

import app.core.DatabaseHelper;

import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import soltator.web.app.R;

public class VerifiedWineListTypeOfQuantityDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
    public QuantityTypeListener listener;
    /**
     * Set in onCreateDialog and indexed by onClick, so it must stay in the same order as the names
     * shown.
     */
    public List<Volume> volumes;
    
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // When the host doesn't implement the interface, listener is left unchanged.
        if(context instanceof QuantityTypeListener)
            listener = (QuantityTypeListener) context;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dismiss();
        // Any value other than Cancel is treated as a list position; positions start at 0, while
        // BUTTON_NEGATIVE is negative.
        if(which != DialogInterface.BUTTON_NEGATIVE)
        {
            // The index follows the volumes listed in onCreateDialog, in the query's order
            listener.onVolumeSelected(volumes.get(which));
        }
    }
    
    @Override
    public final Dialog onCreateDialog(Bundle paramBundle)
    {
        FirebaseCrashlytics.getInstance().log("VerifiedWineListTypeOfQuantityDialogFragment");
        
        // The argument list must be present. Ids with no matching row are dropped, so the dialog
        // can show fewer items than ids requested.
        final List<Integer> bottleTypes = getArguments().getIntegerArrayList("bottle_types");
        final List<String> typesNames = new ArrayList<String>(bottleTypes.size());
        
        QueryBuilder volume = DatabaseHelper.getVolumeDao().queryBuilder();
        Property Property = VolumeDao.Properties.Id;
        // Matches rows whose Id equals any of the requested values; an id listed twice still
        // matches its row only once.
        WhereCondition condition = Property.in(bottleTypes.toArray());
        // The empty array means no further conditions are combined with the IN clause.
        volume.where(condition, new WhereCondition[0]);
        List<Volume> results = volume.list();
        volumes = results;
        
        for(Volume wineType : results)
        {
            typesNames.add(wineType.getName());
        }
        
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.choose_quantity_type);
        dialogBuilder.setItems(typesNames.toArray(new CharSequence[0]), this);
        dialogBuilder.setNegativeButton(R.string.cancel, this);
        return dialogBuilder.create();
    }
    
    public interface QuantityTypeListener
    {
        void onVolumeSelected(Volume volume);
    }
}
