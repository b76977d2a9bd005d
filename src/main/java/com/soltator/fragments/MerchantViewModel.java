package com.soltator.fragments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;

import android.os.Handler;
import android.os.Looper;

import app.core.DatabaseHelper;
import app.dispatch3.IndexedTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MerchantViewModel extends ViewModel {
	/**
	 * Cached pool: threads are made as needed and reused while idle.
	 */
	public final ExecutorService executor = Executors.newCachedThreadPool();
	public final MutableLiveData<Map<Long, Merchant>> merchants = new MutableLiveData<>(new HashMap<>());
	/**
	 * pendingIds and loadingIds are plain HashSets with no locking of their own.
	 */
	public final HashSet<Long> pendingIds = new HashSet<>();
	public final HashSet<Long> loadingIds = new HashSet<>();

	public interface Callback {
	}

	/**
	 * Shows the stored merchants among ids at once and asks the server for the others, which are
	 * shown once stored; onLoaded, when given, then runs on the main thread. Runs on the executor.
	 */
	public final void getMerchants(List<Long> ids, Runnable onLoaded) {
		List<Merchant> stored = DatabaseHelper.getMerchantDao2().queryBuilder()
				.where(MerchantDao.Properties.Id.in(ids)).list();
		HashMap<Long, Merchant> known = new HashMap<>();
		Map<Long, Merchant> current = merchants.getValue();
		if (current != null) {
			known.putAll(current);
		}
		for (Merchant merchant : stored) {
			known.put(merchant.getId(), merchant);
		}
		// Merged on the main thread into the value shown then, so a batch that ran meanwhile is
		// kept.
		new Handler(Looper.getMainLooper()).post(() -> {
			HashMap<Long, Merchant> shown = new HashMap<>();
			Map<Long, Merchant> latest = merchants.getValue();
			if (latest != null) {
				shown.putAll(latest);
			}
			for (Merchant merchant : stored) {
				shown.put(merchant.getId(), merchant);
			}
			merchants.setValue(shown);
		});
		ArrayList<String> missing = new ArrayList<>();
		for (Long id : ids) {
			if (!known.containsKey(id)) {
				missing.add(String.valueOf(id));
			}
		}
		if (!missing.isEmpty()) {
			getMerchants(missing);
		}
		if (onLoaded != null) {
			new Handler(Looper.getMainLooper()).post(onLoaded);
		}
	}

	/**
	 * Fetches the merchants with these ids that are not loading already, stores them and shows
	 * them. Runs on the executor.
	 */
	public final void getMerchants(List<String> ids) {
		new IndexedTask(13, this, ids).run();
	}
}
