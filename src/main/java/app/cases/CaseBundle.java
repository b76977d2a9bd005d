/*
 * Groups a key with a feed, a case form, a layout group and a field-default selection. All five
 * are public fields set after the no-argument constructor, and each getter returns its field as
 * is, so any field left unset comes back null.
 */
package app.cases;

import domain.CaseData;
import domain.CaseInfo;
import domain.CaseLayoutModel;
import domain.FieldDefaults;
import domain.PageLinks;

public final class CaseBundle implements CaseInfo {

    public String key;

    public PageLinks feed;
    public CaseData form;
    public CaseLayoutModel group;
    public FieldDefaults selection;

    public CaseBundle() {

    }

    @Override
    public FieldDefaults selection() { return this.selection; }

    @Override
    public CaseData form() { return this.form; }

    @Override
    public CaseLayoutModel group() { return this.group; }

    @Override
    public PageLinks feed() { return this.feed; }

    @Override
    public String key() { return this.key; }

};
