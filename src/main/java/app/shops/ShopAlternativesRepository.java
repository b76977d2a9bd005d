package app.shops;

/**
 * Where the wine page's shop alternatives (other buyable wines when the viewed one has no checkout
 * price) come from; its callers receive the result through Callback.
 */
public final class ShopAlternativesRepository {

    private ShopAlternativesRepository() {
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }
}
