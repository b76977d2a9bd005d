package com.soltator.fragments;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.n0_2;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MerchantViewModel extends f1_2 {
	/**
	 * Cached pool: threads are made as needed and reused while idle.
	 */
	public final ExecutorService executor = Executors.newCachedThreadPool();
	public final n0_2<Map<Long, Merchant>> merchants = new n0_2<>(new HashMap<>());
	/**
	 * pendingIds and loadingIds are plain HashSets with no locking of their own.
	 */
	public final HashSet<Long> pendingIds = new HashSet<>();
	public final HashSet<Long> loadingIds = new HashSet<>();

	public interface Callback {
	}
}
