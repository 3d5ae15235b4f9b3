/*
 * Builds the settings that tell the tokenizer how to split each analyzed word into clitic and stem
 * tokens and how to print each token. A scheme holds an ordered list of split terms and an ordered
 * list of token forms. Each split term names a closed clitic feature and the value ids that count
 * as splittable, or is the catch-all "rest". Each token form says what to print (word, lexeme, a
 * POS tag set...), with its normalizations, clitic marks and transliteration. Schemes come from a
 * named alias through create, or from a configuration Scheme whose known alias seeds canned values
 * and whose override then replaces delimiters and flags and appends further split terms and forms.
 * The value-id sets are computed once in the static initializer and shared by every SplitTerm.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.ClosedFeat;
import edu.columbia.ccls.common.almor.FeatureValues;
import edu.columbia.ccls.madamira.configuration.Normalization;
import edu.columbia.ccls.madamira.configuration.Scheme;
import edu.columbia.ccls.madamira.configuration.SchemeOverride;
import edu.columbia.ccls.madamira.configuration.SplitTermSpec;
import edu.columbia.ccls.madamira.configuration.TokenFormSpec;
import edu.columbia.ccls.utils.arabic.NormTypes;
import edu.columbia.ccls.utils.arabic.Transliteration;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TokenScheme
{
  /**
   * Label of the scheme; a scheme override replaces it unconditionally with the override's alias.
   */
  private String alias;
  /**
   * Ordered split terms; canned entries come first and override entries are appended after them.
   */
  private List<SplitTerm> splitTerms;
  /**
   * One entry per printed form of each token; a form's position in this list is the id that
   * getFormSpec takes.
   */
  private List<TokenForm> formSpecs;
  /**
   * Strings placed between proclitics, stem and enclitics; all three default to a single space.
   */
  private String procliticDelimiter;
  private String stemDelimiter;
  private String encliticDelimiter;
  /**
   * Joins the several forms of one token; defaults to a middle dot and is never touched by
   * setDelimiters.
   */
  private String formDelimiter;
  private boolean markNoAnalysis;
  private boolean includeNonArabic;
  private boolean tokenizeFromBW;

  /**
   * Builds a canned scheme from an alias alone in three passes: split terms, then token forms,
   * then per-alias tweaks applied after construction. Unlike the configuration constructor, it
   * leaves includeNonArabic true for every alias through the private constructor.
   */
  public static TokenScheme create(final SchemeAlias scheme)
  {
    // Capacity 1 because most aliases print a single form; the MT and BWPOS cases grow the list.
    final List<TokenForm> formSpecs = new ArrayList<TokenForm>(1);
    final List<SplitTerm> splitTerms = new ArrayList<SplitTerm>();

    // The scheme's base parameters
    switch (scheme)
    {
    case ATB:
    case ATB_EVAL:
    case ATB4MT:
    case ATB_BWFORM:
    case ATB_BWFORM_EVAL:
      splitTerms.add(new SplitTerm("prc3"));
      splitTerms.add(new SplitTerm("prc2"));
      splitTerms.add(new SplitTerm("part"));
      splitTerms.add(new SplitTerm("nart"));
      splitTerms.add(new SplitTerm("rest"));
      splitTerms.add(new SplitTerm("enc0"));
      break;
    case D1:
      splitTerms.add(new SplitTerm("prc3"));
      splitTerms.add(new SplitTerm("prc2"));
      splitTerms.add(new SplitTerm("rest"));
      break;
    case D2:
      splitTerms.add(new SplitTerm("prc3"));
      splitTerms.add(new SplitTerm("prc2"));
      splitTerms.add(new SplitTerm("part"));
      splitTerms.add(new SplitTerm("rest"));
      break;
    case D3:
    case S2:
    case D34MT:
    case D3_BWFORM:
    case D3_BWPOS:
      splitTerms.add(new SplitTerm("prc3"));
      splitTerms.add(new SplitTerm("prc2"));
      splitTerms.add(new SplitTerm("part"));
      splitTerms.add(new SplitTerm("prc0"));
      splitTerms.add(new SplitTerm("rest"));
      splitTerms.add(new SplitTerm("enc0"));
      break;
    }

    // The scheme's token form specifications for each token
    switch (scheme)
    {
    case ATB4MT:
    case D34MT:
      formSpecs.addAll(createMtForms());
      break;
    case ATB_BWFORM:
    case ATB_BWFORM_EVAL:
    case D3_BWFORM:
      formSpecs.add(new TokenForm(TokenFormBase.BWFORM));
      break;
    case D3_BWPOS:
      //A Buckwalter WORD form followed by the Buckwalter POS form
      final TokenForm wordForm = new TokenForm(TokenFormBase.WORD);
      wordForm.setTransliteration(Transliteration.BW);
      formSpecs.add(wordForm);
      formSpecs.add(new TokenForm(TokenFormBase.POS_BW));
      break;
    default:
      formSpecs.add(new TokenForm(TokenFormBase.WORD));
      break;
    }

    final TokenScheme tokenScheme = new TokenScheme(scheme.toString(), splitTerms, formSpecs);

    // These tweaks run after construction because applyTransliteration walks formSpecs, which must
    // already be filled.
    switch (scheme)
    {
    case ATB_EVAL:
      // Sets BW on every form built above, overriding the Unicode default each form was created
      // with.
      tokenScheme.applyTransliteration(Transliteration.BW);
      // The EVAL variants join all token pieces with "_"; the form delimiter keeps its middle-dot
      // default.
      tokenScheme.setDelimiters("_");
      break;
    case ATB_BWFORM_EVAL:
      tokenScheme.tokenizeFromBW = true;
      tokenScheme.applyTransliteration(Transliteration.BW);
      tokenScheme.setDelimiters("_");
      break;
    case ATB_BWFORM:
    case D3_BWFORM:
      tokenScheme.tokenizeFromBW = true;
      break;
    case S2:
      // S2 attaches clitics directly to the stem while the stem delimiter stays a space.
      tokenScheme.procliticDelimiter = "";
      tokenScheme.encliticDelimiter = "";
      break;
    }

    return tokenScheme;
  }

  /**
   * Builds a scheme from configuration in two stages: canned values when the alias names a
   * SchemeAlias, otherwise an empty scheme, and then the override, if any, on top.
   */
  public TokenScheme(final Scheme scheme)
  {
    SchemeAlias knownScheme = null;
    try
    {
      // valueOf matches exact, case-sensitive constant names, so an alias such as "atb" falls
      // through to the empty scheme. Only IllegalArgumentException is caught; a null alias makes
      // valueOf throw NullPointerException, which propagates.
      knownScheme = SchemeAlias.valueOf(scheme.getAlias());
    }
    catch (IllegalArgumentException ignore)
    {
    }

    // This branch repeats the logic of create and must be kept in step with it; here
    // includeNonArabic starts true, while the unknown-alias branch below starts it false.
    if (knownScheme != null)
    {
      splitTerms = new ArrayList<SplitTerm>();
      formSpecs = new ArrayList<TokenForm>(1);

      this.alias = scheme.getAlias();
      this.procliticDelimiter = " ";
      this.stemDelimiter = " ";
      this.encliticDelimiter = " ";
      this.formDelimiter = "·";
      this.markNoAnalysis = false;
      this.includeNonArabic = true;
      this.tokenizeFromBW = false;

      // The scheme's base parameters
      switch (knownScheme)
      {
      case ATB:
      case ATB_EVAL:
      case ATB_BWFORM:
      case ATB4MT:
      case ATB_BWFORM_EVAL:
        splitTerms.add(new SplitTerm("prc3"));
        splitTerms.add(new SplitTerm("prc2"));
        splitTerms.add(new SplitTerm("part"));
        splitTerms.add(new SplitTerm("nart"));
        splitTerms.add(new SplitTerm("rest"));
        splitTerms.add(new SplitTerm("enc0"));
        break;
      case D1:
        splitTerms.add(new SplitTerm("prc3"));
        splitTerms.add(new SplitTerm("prc2"));
        splitTerms.add(new SplitTerm("rest"));
        break;
      case D2:
        splitTerms.add(new SplitTerm("prc3"));
        splitTerms.add(new SplitTerm("prc2"));
        splitTerms.add(new SplitTerm("part"));
        splitTerms.add(new SplitTerm("rest"));
        break;
      case D3:
      case S2:
      case D34MT:
      case D3_BWFORM:
      case D3_BWPOS:
        splitTerms.add(new SplitTerm("prc3"));
        splitTerms.add(new SplitTerm("prc2"));
        splitTerms.add(new SplitTerm("part"));
        splitTerms.add(new SplitTerm("prc0"));
        splitTerms.add(new SplitTerm("rest"));
        splitTerms.add(new SplitTerm("enc0"));
        break;
      }

      // The scheme's token form specifications for each token
      switch (knownScheme)
      {
      case ATB4MT:
      case D34MT:
        formSpecs.addAll(createMtForms());
        break;
      case ATB_BWFORM:
      case ATB_BWFORM_EVAL:
      case D3_BWFORM:
        formSpecs.add(new TokenForm(TokenFormBase.BWFORM));
        break;
      case D3_BWPOS:
        //A Buckwalter WORD form followed by the Buckwalter POS form
        final TokenForm wordForm = new TokenForm(TokenFormBase.WORD);
        wordForm.setTransliteration(Transliteration.BW);
        formSpecs.add(wordForm);
        formSpecs.add(new TokenForm(TokenFormBase.POS_BW));
        break;
      default:
        formSpecs.add(new TokenForm(TokenFormBase.WORD));
        break;
      }

      // Same per-alias tweaks as create, done before the override so that an override can still
      // replace these delimiters and flags.
      switch (knownScheme)
      {
      case ATB_BWFORM:
      case D3_BWFORM:
        tokenizeFromBW = true;
        break;
      case ATB_EVAL:
        applyTransliteration(Transliteration.BW);
        setDelimiters("_");
        break;
      case ATB_BWFORM_EVAL:
        tokenizeFromBW = true;
        applyTransliteration(Transliteration.BW);
        setDelimiters("_");
        break;
      case S2:
        procliticDelimiter = "";
        encliticDelimiter = "";
        break;
      }
    }
    else
    {
      splitTerms = new ArrayList<SplitTerm>();
      formSpecs = new ArrayList<TokenForm>(1);

      this.alias = scheme.getAlias();
      this.procliticDelimiter = " ";
      this.stemDelimiter = " ";
      this.encliticDelimiter = " ";
      this.formDelimiter = "·";
      this.markNoAnalysis = false;
      this.includeNonArabic = false;
      this.tokenizeFromBW = false;
    }

    //Non-canned scheme values
    if (scheme.getSchemeOverride() != null)
    {
      final SchemeOverride schemeOverride = scheme.getSchemeOverride();

      //Change the alias
      this.alias = schemeOverride.getAlias();

      //Override the delimiters
      if (schemeOverride.getProcliticDelimiter() != null)
      {
        this.procliticDelimiter = schemeOverride.getProcliticDelimiter();
      }
      else if (schemeOverride.getTokenDelimiter() != null)
      {
        this.procliticDelimiter = schemeOverride.getTokenDelimiter();
      }

      if (schemeOverride.getStemDelimiter() != null)
      {
        this.stemDelimiter = schemeOverride.getStemDelimiter();
      }
      else if (schemeOverride.getTokenDelimiter() != null)
      {
        this.stemDelimiter = schemeOverride.getTokenDelimiter();
      }

      if (schemeOverride.getEncliticDelimiter() != null)
      {
        this.encliticDelimiter = schemeOverride.getEncliticDelimiter();
      }
      else if (schemeOverride.getTokenDelimiter() != null)
      {
        this.encliticDelimiter = schemeOverride.getTokenDelimiter();
      }

      if (schemeOverride.getFormDelimiter() != null)
      {
        this.formDelimiter = schemeOverride.getFormDelimiter();
      }

      //Boolean options
      if (schemeOverride.isMarkNoAnalysis() != null)
      {
        this.markNoAnalysis = schemeOverride.isMarkNoAnalysis();
      }

      if (schemeOverride.isIncludeNonArabic() != null)
      {
        this.includeNonArabic = schemeOverride.isIncludeNonArabic();
      }

      if (schemeOverride.isTokenizeFromBW() != null)
      {
        this.tokenizeFromBW = schemeOverride.isTokenizeFromBW();
      }

      //Split terms
      if (schemeOverride.getSplitTermSpec() != null)
      {
        //Appends to the split terms already present
        for (final SplitTermSpec splitTermSpec : schemeOverride.getSplitTermSpec())
        {
          this.splitTerms.add(new SplitTerm(splitTermSpec.getTerm().toLowerCase()));
        }
      }

      //Token Form's features
      if (schemeOverride.getTokenFormSpec() != null)
      {
        //Each spec adds a form with all normalizations off except those listed
        for (final TokenFormSpec tokenFormSpec : schemeOverride.getTokenFormSpec())
        {
          // The no-argument form starts with empty clitic marks, where the canned forms use "+".
          final TokenForm tokenForm = new TokenForm();

          if (tokenFormSpec.getProcliticMark() != null)
          {
            tokenForm.setProcliticMark(tokenFormSpec.getProcliticMark());
          }

          if (tokenFormSpec.getEncliticMark() != null)
          {
            tokenForm.setEncliticMark(tokenFormSpec.getEncliticMark());
          }

          if (tokenFormSpec.getTokenFormBase() != null)
          {
            // valueOf throws IllegalArgumentException for a base name not in TokenFormBase, and
            // the exception leaves this constructor.
            tokenForm.setBase(TokenFormBase.valueOf(tokenFormSpec.getTokenFormBase()));
          }

          // Only the three exact names below are recognized; any other name leaves the Unicode
          // default.
          if (tokenFormSpec.getTransliteration() != null)
          {
            if (tokenFormSpec.getTransliteration().equals("Buckwalter"))
              tokenForm.setTransliteration(Transliteration.BW);
            if (tokenFormSpec.getTransliteration().equals("UTF8"))
              tokenForm.setTransliteration(Transliteration.Unicode);
            if (tokenFormSpec.getTransliteration().equals("Safe_Buckwalter"))
              tokenForm.setTransliteration(Transliteration.SafeBW);
          }
          // The no-argument constructor leaves diacritic normalization on, so disableNormDiac here
          // is what makes DIAC opt-in like the rest.
          tokenForm.removeAlefNorm();
          tokenForm.removeYaaNorm();
          tokenForm.disableNormHamza();
          tokenForm.removeTehMarbutaNorm();
          tokenForm.disableNormParen();
          tokenForm.disableNormLex();
          tokenForm.disableNormDiac();


          if (tokenFormSpec.getNormalization() != null)
          {
            for (final Normalization normalization : tokenFormSpec.getNormalization())
            {
              // Type names are compared case-sensitively, and unknown types are silently ignored.
              // LEFTPAREN, RIGHTPAREN and PAREN all turn on the single paren flag.
              if (normalization.getType().equals("ALEF"))
              {
                tokenForm.addAlefNorm();
              }
              if (normalization.getType().equals("YAA"))
              {
                tokenForm.addYaaNorm();
              }
              if (normalization.getType().equals("LEFTPAREN")
                  || normalization.getType().equals("RIGHTPAREN")
                  || normalization.getType().equals("PAREN"))
              {
                tokenForm.enableNormParen();
              }
              if (normalization.getType().equals("TEHMARBUTA"))
              {
                tokenForm.addTehMarbutaNorm();
              }
              if (normalization.getType().equals("HAMZA"))
              {
                tokenForm.enableNormHamza();
              }
              if (normalization.getType().equals("LEX"))
              {
                tokenForm.enableNormLex();
              }
              if (normalization.getType().equals("DIAC"))
              {
                tokenForm.enableNormDiac();
              }
            }
          }
          this.formSpecs.add(tokenForm);
        }
      }
    }
  }

  /**
   * Overwrites the transliteration of every current form, including one that had set its own;
   * forms added later are not affected.
   */
  private void applyTransliteration(final Transliteration transliteration)
  {
    for (final TokenForm formSpec : formSpecs)
    {
      formSpec.setTransliteration(transliteration);
    }
  }

  /**
   * Stores the given lists by reference, so create hands over lists that it built for this
   * instance alone.
   */
  private TokenScheme(
          final String alias,
          final List<SplitTerm> splitTerms,
          final List<TokenForm> formSpecs)
  {
    this.alias = alias;
    this.splitTerms = splitTerms;
    this.formSpecs = formSpecs;

    this.procliticDelimiter = " ";
    this.stemDelimiter = " ";
    this.encliticDelimiter = " ";
    this.formDelimiter = "·";
    this.includeNonArabic = true;
    this.markNoAnalysis = false;
    this.tokenizeFromBW = false;
  }

  public final boolean isTokenizeFromBW()
  {
    return tokenizeFromBW;
  }

  public final String getProcliticDelimiter()
  {
    return procliticDelimiter;
  }

  public final String getStemDelimiter()
  {
    return stemDelimiter;
  }

  public final String getEncliticDelimiter()
  {
    return encliticDelimiter;
  }

  /**
   * Sets the three token delimiters to one string and leaves formDelimiter unchanged.
   */
  private void setDelimiters(final String s)
  {
    this.procliticDelimiter = s;
    this.stemDelimiter = s;
    this.encliticDelimiter = s;
  }

  public final String getFormDelimiter()
  {
    return formDelimiter;
  }

  public final boolean isMarkNoAnalysis()
  {
    return markNoAnalysis;
  }

  public final boolean isIncludeNonArabic()
  {
    return includeNonArabic;
  }

  public final String getAlias()
  {
    return alias;
  }

  /**
   * Returns the live list, so changes made through it alter this scheme and its equals and
   * hashCode results.
   */
  public final List<SplitTerm> getSplitTerms()
  {
    return splitTerms;
  }

  public final List<TokenForm> getFormSpecs()
  {
    return formSpecs;
  }

  public final int getFormSpecCount()
  {
    return formSpecs.size();
  }

  /**
   * The id must lie in 0 to getFormSpecCount() - 1, or List.get throws IndexOutOfBoundsException.
   */
  public final TokenForm getFormSpec(final int formSpecId)
  {
    return formSpecs.get(formSpecId);
  }

  /**
   * Builds the six MT forms in a fixed order that callers index by position: 0 is a WORD form with
   * alef and yaa normalization removed, 1 is the normalized WORD, then LEXEME, CATiB POS, Penn POS
   * and BW POS at 5.
   */
  private static List<TokenForm> createMtForms()
  {
    final List<TokenForm> formSpecs = new ArrayList<TokenForm>(6);

    final TokenForm form0 = new TokenForm(TokenFormBase.WORD);
    form0.removeYaaNorm();
    form0.removeAlefNorm();
    final TokenForm form1 = new TokenForm(TokenFormBase.WORD);
    final TokenForm form2 = new TokenForm(TokenFormBase.LEXEME);
    final TokenForm form3 = new TokenForm(TokenFormBase.POS_CATIB);
    final TokenForm form4 = new TokenForm(TokenFormBase.POS_PENN);
    final TokenForm form5 = new TokenForm(TokenFormBase.POS_BW);

    formSpecs.add(form0);
    formSpecs.add(form1);
    formSpecs.add(form2);
    formSpecs.add(form3);
    formSpecs.add(form4);
    formSpecs.add(form5);

    return formSpecs;
  }

  /**
   * Constant names double as the exact alias strings the configuration constructor accepts.
   */
  public enum SchemeAlias
  {
    ATB, ATB_EVAL, D1, D2, D3, S2, ATB4MT, D34MT, ATB_BWFORM, ATB_BWFORM_EVAL, D3_BWFORM, D3_BWPOS
  }

  /**
   * Constant names are also the strings a token form spec must give, because setBase uses valueOf
   * on them.
   */
  public enum TokenFormBase
  {
    WORD,
    POS_MADA,
    POS_BW,
    POS_CATIB,
    POS_PENN,
    POS_ALMOR,
    LEXEME,
    GLOSS,
    STEM,
    SURF,
    BWFORM,
    BWTAG
  }

  /**
   * Describes one printed form of a token: which analysis field to print, which letter and other
   * normalizations apply, the marks placed on clitics and the output transliteration. The
   * list-based equals of TokenScheme compares these value by value.
   */
  public static final class TokenForm
  {
    private String procliticMark;
    private String encliticMark;
    /**
     * Letter normalizations as a mutable EnumSet; the add and remove methods below change it in
     * place and repeat calls have no further effect.
     */
    private EnumSet<NormTypes> normFlags;
    private boolean normHamza;
    private boolean normParen;
    private boolean normLex;
    private boolean normDiac;
    private TokenFormBase base;
    private Transliteration transliteration;

    public TokenForm() //Empty base form, filled in from a scheme override
    {
      procliticMark = "";
      encliticMark = "";
      normFlags = EnumSet.noneOf(NormTypes.class);
      normHamza = false;
      normParen = false;
      normLex = false;
      normDiac = true;
      base = TokenFormBase.WORD;
      transliteration = Transliteration.Unicode;
    }

    /**
     * Picks normalization defaults by base. WORD and BWFORM normalize alef, yaa and parentheses
     * and keep diacritic normalization. LEXEME normalizes parentheses and lexemes but not
     * diacritics. Every other base only keeps diacritic normalization. Marks are "+" and output is
     * Unicode in all cases.
     */
    public TokenForm(final TokenFormBase base)
    {
      switch (base)
      {
      case WORD:
      case BWFORM:
        normFlags = EnumSet.of(NormTypes.ALEF, NormTypes.YAA);
        normParen = true;
        normLex = false;
        normDiac = true;
        normHamza = false;
        break;
      case LEXEME:
        normFlags = EnumSet.noneOf(NormTypes.class);
        normParen = true;
        normLex = true;
        normDiac = false;
        normHamza = false;
        break;
      default:
        normFlags = EnumSet.noneOf(NormTypes.class);
        normParen = false;
        normLex = false;
        normDiac = true;
        normHamza = false;
        break;
      }
      this.procliticMark = "+";
      this.encliticMark = "+";
      this.base = base;
      this.transliteration = Transliteration.Unicode;
    }

    public final void setProcliticMark(final String procliticMark)
    {
      this.procliticMark = procliticMark;
    }

    public final void setEncliticMark(final String encliticMark)
    {
      this.encliticMark = encliticMark;
    }

    public final void setBase(final TokenFormBase base)
    {
      this.base = base;
    }

    public final void setTransliteration(final Transliteration transliteration)
    {
      this.transliteration = transliteration;
    }

    public final void addAlefNorm()
    {
      this.normFlags.add(NormTypes.ALEF);
    }

    public final void removeAlefNorm()
    {
      this.normFlags.remove(NormTypes.ALEF);
    }

    public final void addYaaNorm()
    {
      this.normFlags.add(NormTypes.YAA);
    }

    public final void removeYaaNorm()
    {
      this.normFlags.remove(NormTypes.YAA);
    }

    public final void addTehMarbutaNorm()
    {
      this.normFlags.add(NormTypes.TEHMARBUTA);
    }

    public final void removeTehMarbutaNorm()
    {
      this.normFlags.remove(NormTypes.TEHMARBUTA);
    }


    public final void enableNormHamza()
    {
      normHamza = true;
    }

    public final void disableNormHamza()
    {
      normHamza = false;
    }

    public final void enableNormParen()
    {
      normParen = true;
    }

    public final void disableNormParen()
    {
      normParen = false;
    }

    public final void enableNormLex()
    {
      normLex = true;
    }

    public final void disableNormLex()
    {
      normLex = false;
    }

    public final void enableNormDiac()
    {
      normDiac = true;
    }

    public final void disableNormDiac()
    {
      normDiac = false;
    }

    public final String getProcliticMark()
    {
      return procliticMark;
    }

    public final String getEncliticMark()
    {
      return encliticMark;
    }

    public final TokenFormBase getBase()
    {
      return base;
    }

    public final Transliteration getTransliteration()
    {
      return transliteration;
    }

    public final boolean isNormHamza()
    {
      return normHamza;
    }

    public final boolean isNormParen()
    {
      return normParen;
    }

    public final boolean isNormLex()
    {
      return normLex;
    }

    public final boolean isNormDiac()
    {
      return normDiac;
    }

    /**
     * Returns the live set, so changes through it alter this form's equals and hashCode.
     */
    public final EnumSet<NormTypes> getNormFlags()
    {
      return normFlags;
    }

    /**
     * Compares all nine fields, with null-safe checks for the reference fields.
     */
    @Override
    public final boolean equals(final Object o)
    {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      final TokenForm tokenForm = (TokenForm) o;

      if (normDiac != tokenForm.normDiac) return false;
      if (normHamza != tokenForm.normHamza) return false;
      if (normLex != tokenForm.normLex) return false;
      if (normParen != tokenForm.normParen) return false;
      if (normFlags != null ? !normFlags.equals(tokenForm.normFlags) : tokenForm.normFlags != null)
        return false;
      if (base != tokenForm.base) return false;
      if (encliticMark != null ? !encliticMark.equals(tokenForm.encliticMark) : tokenForm.encliticMark != null)
        return false;
      if (procliticMark != null ? !procliticMark.equals(tokenForm.procliticMark) : tokenForm.procliticMark != null)
        return false;
      if (transliteration != tokenForm.transliteration) return false;

      return true;
    }

    /**
     * Folds the same nine fields as equals with the usual multiplier of 31, counting a null as 0
     * and booleans as 1 or 0.
     */
    @Override
    public final int hashCode()
    {
      int result = procliticMark != null ? procliticMark.hashCode() : 0;
      result = 31 * result + (encliticMark != null ? encliticMark.hashCode() : 0);
      result = 31 * result + (normFlags != null ? normFlags.hashCode() : 0);
      result = 31 * result + (normHamza ? 1 : 0);
      result = 31 * result + (normParen ? 1 : 0);
      result = 31 * result + (normLex ? 1 : 0);
      result = 31 * result + (normDiac ? 1 : 0);
      result = 31 * result + (base != null ? base.hashCode() : 0);
      result = 31 * result + (transliteration != null ? transliteration.hashCode() : 0);
      return result;
    }

    @Override
    public final String toString()
    {
      return "TokenFormSpec{" +
              "procliticMark='" + procliticMark + '\'' +
              ", encliticMark='" + encliticMark + '\'' +
              ", alefYaaTehMarbutaFlags=" + normFlags +
              ", normHamza=" + normHamza +
              ", normParen=" + normParen +
              ", normLex=" + normLex +
              ", normDiac=" + normDiac +
              ", base=" + base +
              ", trans=" + transliteration +
              '}';
    }
  }

  /**
   * One split rule. It is either the catch-all "rest", or a closed feature plus the value ids of
   * that feature that count as splittable, held in a set shared with other terms of the same kind.
   */
  public static final class SplitTerm
  {
    private ClosedFeat featOfInterest = null;
    private Set<Byte> validByteIds = null;
    private boolean rest = false;

    /**
     * Matching is case-insensitive and accepts aliases. For example, "Al+" lowers to "al+" and
     * selects PRC0 with the DART ids. Both "part" and "fut" read PRC1 but get different id sets.
     * An unknown name prints a warning and leaves the feature and set null.
     */
    public SplitTerm(final String splitTerm)
    {
      final String splitTermLower = splitTerm.toLowerCase();
      if (splitTermLower.equals("rest"))
      {
        rest = true;
      }
      else if (splitTermLower.equals("prc3") || splitTermLower.equals("ques"))
      {
        featOfInterest = ClosedFeat.PRC3;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.PRC3);
      }
      else if (splitTermLower.equals("prc2") || splitTermLower.equals("conj"))
      {
        featOfInterest = ClosedFeat.PRC2;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.PRC2);
      }
      else if (splitTermLower.equals("part"))
      {
        featOfInterest = ClosedFeat.PRC1;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.PART);
      }
      else if (splitTermLower.equals("fut") || splitTermLower.equals("s+"))
      {
        featOfInterest = ClosedFeat.PRC1;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.FUT);
      }
      else if (splitTermLower.equals("prc0") || splitTermLower.equals("art"))
      {
        featOfInterest = ClosedFeat.PRC0;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.PRC0);
      }
      else if (splitTermLower.equals("dart") || splitTermLower.equals("al+"))
      {
        featOfInterest = ClosedFeat.PRC0;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.DART);
      }
      else if (splitTermLower.equals("nart"))
      {
        featOfInterest = ClosedFeat.PRC0;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.NART);
      }
      else if (splitTermLower.equals("enc0") || splitTermLower.equals("pron"))
      {
        featOfInterest = ClosedFeat.ENC0;
        validByteIds = TokenScheme.splitTermByteIds.get(ValidSplitTerms.ENC0);
      }
      else
      {
        System.err.println("Token Scheme Split Parameter " + splitTerm + " not understood -- ignoring");
      }
    }

    public final boolean isRest()
    {
      return rest;
    }

    public final ClosedFeat getFeatOfInterest()
    {
      return featOfInterest;
    }

    /**
     * Only terms built from a recognized feature name have a set; for rest and unrecognized terms
     * it is null, so this is for feature terms only.
     */
    public final boolean containsByteId(final Byte id)
    {
      return validByteIds.contains(id);
    }

    /**
     * Two terms are equal when they have the same rest flag, feature and id set, so aliases such
     * as "conj" and "prc2" produce equal terms.
     */
    @Override
    public final boolean equals(final Object o)
    {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      final SplitTerm splitTerm = (SplitTerm) o;

      if (rest != splitTerm.rest) return false;
      if (featOfInterest != splitTerm.featOfInterest) return false;
      if (validByteIds != null ? !validByteIds.equals(splitTerm.validByteIds) : splitTerm.validByteIds != null)
        return false;

      return true;
    }

    @Override
    public final int hashCode()
    {
      int result = featOfInterest != null ? featOfInterest.hashCode() : 0;
      result = 31 * result + (validByteIds != null ? validByteIds.hashCode() : 0);
      result = 31 * result + (rest ? 1 : 0);
      return result;
    }

    @Override
    public final String toString()
    {
      return "SplitTermSpec{" +
              "featOfInterest=" + featOfInterest +
              ", validValueByteIDs=" + validByteIds +
              ", isRest=" + rest +
              '}';
    }
  }

  /**
   * Split-term kinds mapped to the closed feature they read; PART and FUT share PRC1, and DART,
   * NART and PRC0 share PRC0, differing only in their id subsets.
   */
  enum ValidSplitTerms
  {
    PRC3(ClosedFeat.PRC3),
    PRC2(ClosedFeat.PRC2),
    PART(ClosedFeat.PRC1),
    FUT(ClosedFeat.PRC1),
    DART(ClosedFeat.PRC0),
    NART(ClosedFeat.PRC0),
    PRC0(ClosedFeat.PRC0),
    ENC0(ClosedFeat.ENC0);

    private ClosedFeat featType;

    ValidSplitTerms(final ClosedFeat featType)
    {
      this.featType = featType;
    }
  }

  /**
   * Filled once in the static initializer; each SplitTerm of a given kind holds the same set
   * object from this map.
   */
  private static final Map<ValidSplitTerms, Set<Byte>> splitTermByteIds;

  /**
   * Runs when TokenScheme is initialized, which also happens when SplitTerm first reads this map.
   * PRC0 takes every applicable value, while DART and NART take only the values whose names start
   * with their prefixes.
   */
  static
  {
    splitTermByteIds = new EnumMap<ValidSplitTerms, Set<Byte>>(ValidSplitTerms.class);
    splitTermByteIds.put(ValidSplitTerms.PRC3, collectFeatByteIds(ClosedFeat.PRC3));
    splitTermByteIds.put(ValidSplitTerms.PRC2, collectFeatByteIds(ClosedFeat.PRC2));
    splitTermByteIds.put(ValidSplitTerms.PART,
            collectFeatByteIdsWithPrefix(ClosedFeat.PRC1, new String[]{"k", "f", "y", "w", "s", "h", "l", "b"}));
    splitTermByteIds.put(ValidSplitTerms.FUT,
            collectFeatByteIdsWithPrefix(ClosedFeat.PRC1, new String[]{"sa"}));
    splitTermByteIds.put(ValidSplitTerms.DART,
            collectFeatByteIdsWithPrefix(ClosedFeat.PRC0, new String[]{"Al"}));
    splitTermByteIds.put(ValidSplitTerms.NART,
            collectFeatByteIdsWithPrefix(ClosedFeat.PRC0, new String[]{"lA", "mA"}));
    splitTermByteIds.put(ValidSplitTerms.PRC0, collectFeatByteIds(ClosedFeat.PRC0));
    splitTermByteIds.put(ValidSplitTerms.ENC0, collectFeatByteIds(ClosedFeat.ENC0));
  }

  /**
   * Keeps every value id of the feature except those whose name is "na" or "0". For a feature with
   * value names 0, na and X, only the id of X is kept.
   */
  private static Set<Byte> collectFeatByteIds(final ClosedFeat feat)
  {
    final Set<Byte> featByteIds = new HashSet<Byte>();
    for (final Byte id : FeatureValues.getValueIds(feat))
    {
      final String value = FeatureValues.getValueName(feat, id);
      if (!(value.equals("na") || value.equals("0")))
      {
        featByteIds.add(id);
      }
    }
    return featByteIds;
  }

  /**
   * Keeps an id when its value name starts with any of the prefixes; the comparison is
   * case-sensitive, and the HashSet absorbs an id matched by more than one prefix. A value name
   * beginning "sa" matches both PART's "s" and FUT's "sa", so it lands in both sets.
   */
  private static Set<Byte> collectFeatByteIdsWithPrefix(final ClosedFeat feat, final String[] prefixes)
  {
    final Set<Byte> featByteIds = new HashSet<Byte>();
    for (final Byte id : FeatureValues.getValueIds(feat))
    {
      for (final String prefix : prefixes)
      {
        final String value = FeatureValues.getValueName(feat, id);
        if (value.startsWith(prefix))
        {
          featByteIds.add(id);
        }
      }
    }
    return featByteIds;
  }

  /**
   * Compares all ten fields; the lists are compared element by element through TokenForm.equals
   * and SplitTerm.equals.
   */
  @Override
  public final boolean equals(final Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final TokenScheme that = (TokenScheme) o;

    if (includeNonArabic != that.includeNonArabic) return false;
    if (markNoAnalysis != that.markNoAnalysis) return false;
    if (tokenizeFromBW != that.tokenizeFromBW) return false;
    if (formDelimiter != null ? !formDelimiter.equals(that.formDelimiter) : that.formDelimiter != null) return false;
    if (formSpecs != null ? !formSpecs.equals(that.formSpecs) : that.formSpecs != null) return false;
    if (alias != null ? !alias.equals(that.alias) : that.alias != null) return false;
    if (splitTerms != null ? !splitTerms.equals(that.splitTerms) : that.splitTerms != null) return false;
    if (procliticDelimiter != null ? !procliticDelimiter.equals(that.procliticDelimiter) : that.procliticDelimiter != null)
      return false;
    if (stemDelimiter != null ? !stemDelimiter.equals(that.stemDelimiter) : that.stemDelimiter != null) return false;
    if (encliticDelimiter != null ? !encliticDelimiter.equals(that.encliticDelimiter) : that.encliticDelimiter != null)
      return false;

    return true;
  }

  /**
   * Folds the alias, lists, delimiters and flags together with the multiplier 31, counting a null
   * as 0.
   */
  @Override
  public final int hashCode()
  {
    int result = alias != null ? alias.hashCode() : 0;
    result = 31 * result + (splitTerms != null ? splitTerms.hashCode() : 0);
    result = 31 * result + (formSpecs != null ? formSpecs.hashCode() : 0);
    result = 31 * result + (procliticDelimiter != null ? procliticDelimiter.hashCode() : 0);
    result = 31 * result + (stemDelimiter != null ? encliticDelimiter.hashCode() : 0);
    result = 31 * result + (encliticDelimiter != null ? stemDelimiter.hashCode() : 0);
    result = 31 * result + (formDelimiter != null ? formDelimiter.hashCode() : 0);
    result = 31 * result + (markNoAnalysis ? 1 : 0);
    result = 31 * result + (includeNonArabic ? 1 : 0);
    result = 31 * result + (tokenizeFromBW ? 1 : 0);
    return result;
  }

  /**
   * Debug text listing every field, with the alias shown under the label "label".
   */
  @Override
  public final String toString()
  {
    return "TokenScheme{" +
            "label='" + alias + '\'' +
            ", splitTerms=" + splitTerms +
            ", formSpecs=" + formSpecs +
            ", procliticDelimiter='" + procliticDelimiter + '\'' +
            ", stemDelimiter='" + stemDelimiter + '\'' +
            ", encliticDelimiter='" + encliticDelimiter + '\'' +
            ", formDelimiter='" + formDelimiter + '\'' +
            ", markNoAnalysis=" + markNoAnalysis +
            ", includeNonArabic=" + includeNonArabic +
            ", tokenizeFromBW=" + tokenizeFromBW +
            '}';
  }
}
