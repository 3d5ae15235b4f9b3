/*
 * Creates empty instances of the package's bound classes, one method per class, so JAXB and
 * callers can build object trees without calling constructors directly. Each method takes no
 * arguments and has no side effects. List fields in the returned objects stay null until their
 * getters are first called.
 */
package edu.columbia.ccls.madamira.configuration;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for this package, which JAXBContext.newInstance("edu.columbia.ccls.madamira.configuration")
 * reads. Every class of the package is reached from here, among them error_report, which no other
 * class refers to. Each method returns a new object with every field unset.
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * JAXB instantiates the registry class itself, so this public no-argument constructor has to
	 * stay.
	 */
	public ObjectFactory() {
	}

	public Analysis createAnalysis() {
		return new Analysis();
	}

	public Bpc createBpc() {
		return new Bpc();
	}

	public Chunk createChunk() {
		return new Chunk();
	}

	public ErrorReport createErrorReport() {
		return new ErrorReport();
	}

	public InDoc createInDoc() {
		return new InDoc();
	}

	public InSeg createInSeg() {
		return new InSeg();
	}

	public MadamiraConfiguration createMadamiraConfiguration() {
		return new MadamiraConfiguration();
	}

	public MadamiraInput createMadamiraInput() {
		return new MadamiraInput();
	}

	public MadamiraOutput createMadamiraOutput() {
		return new MadamiraOutput();
	}

	public MorphFeatureSet createMorphFeatureSet() {
		return new MorphFeatureSet();
	}

	public MorphFeatureSetRef createMorphFeatureSetRef() {
		return new MorphFeatureSetRef();
	}

	/**
	 * The returned Ne has a null token list, which getTok creates on first use, and a null id even
	 * though the attribute is required.
	 */
	public Ne createNe() {
		return new Ne();
	}

	public Ner createNer() {
		return new Ner();
	}

	/**
	 * The returned Normalization has a null type, and because the class has no setter it can only
	 * be filled by unmarshalling, copyTo or mergeFrom.
	 */
	public Normalization createNormalization() {
		return new Normalization();
	}

	/**
	 * The returned OutDoc has no segments and no id until they are added through getOutSeg and
	 * setId.
	 */
	public OutDoc createOutDoc() {
		return new OutDoc();
	}

	public OutSeg createOutSeg() {
		return new OutSeg();
	}

	public OverallVars createOverallVars() {
		return new OverallVars();
	}

	public Preprocessing createPreprocessing() {
		return new Preprocessing();
	}

	public ReqVariable createReqVariable() {
		return new ReqVariable();
	}

	public RequestedOutput createRequestedOutput() {
		return new RequestedOutput();
	}

	public Scheme createScheme() {
		return new Scheme();
	}

	public SchemeOverride createSchemeOverride() {
		return new SchemeOverride();
	}

	public SegmentInfo createSegmentInfo() {
		return new SegmentInfo();
	}

	public SplitTermSpec createSplitTermSpec() {
		return new SplitTermSpec();
	}

	public Tok createTok() {
		return new Tok();
	}

	public TokenFormSpec createTokenFormSpec() {
		return new TokenFormSpec();
	}

	public Tokenization createTokenization() {
		return new Tokenization();
	}

	public Tokenized createTokenized() {
		return new Tokenized();
	}

	public Word createWord() {
		return new Word();
	}

	public WordInfo createWordInfo() {
		return new WordInfo();
	}
}
