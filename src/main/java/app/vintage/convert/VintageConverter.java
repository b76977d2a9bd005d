/*
 * Adapts a vintage mapper to java.util.function.Function: each input is cast to MatchedVintage,
 * passed to the mapper, and the result is cast to VintageBackend.
 */
package app.vintage.convert;

import com.soltator.restmanager.vivinomodels.MatchedVintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import mapper.VintageMapper;

import app.repository.VintageRepository;

import java.util.function.Function;

public final class VintageConverter implements Function {
    public final VintageMapper mapper;

    @Override
    public final Object apply(Object obj) {
        // An input that is not a MatchedVintage throws ClassCastException here, before the mapper
        // is called.
        return (VintageBackend) this.mapper.invoke((MatchedVintage) obj);
    }

    /**
     * A BackendMapper is stored in a VintageMapper field, which compiles only because it is one.
     */
    public VintageConverter(VintageRepository.BackendMapper vintageMapper) {
        this.mapper = vintageMapper;
    }
}
