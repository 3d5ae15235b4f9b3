package edu.columbia.ccls.madamira;

import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;
import edu.columbia.ccls.madamira.configuration.ReqVariable;
import edu.columbia.ccls.madamira.configuration.Scheme;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A fairly straightforward data structure representing the set of tasks that
 * will be performed by MADAMIRA.
 */
public final class TaskSet {

	/**
	 * This enum represents the various tasks that can be performed by MADAMIRA.
	 */
	public enum TASK {
		/**
		 * Every constant passes false, and the constructor leaves the field at its default of
		 * false, so the flags start unset until TaskSet sets them.
		 */
		PREPROCESSED(false), MORPH_ANALYSIS(false), DISAMBIG(false), COGENT_MODEL(false), RERANKER(false), 
		TOKAN(false), BPC(false), NER(false);
		
		/**
		 * This flag lives on the shared enum constant, so it is global to all TaskSet instances,
		 * not per instance.
		 */
		boolean required = false;
		TASK(boolean required) {}
	};
	
	/**
	 * This enum represents the various types of attributes that can be
	 * requested by MADAMIRA, as well as the output-only "type" of the original
	 * word.
	 */
	public enum REQUEST {
		BPC(false), NER(false), STEM(false), SOURCE(false),
		BW(false), GLOSS(false), PREGLOSS(false), SUFGLOSS(false), LEMMA(false), DIAC(false), POS(false),
		GEN(false), NUM(false), PER(false), ASP(false),
		CAS(false), ENC0(false), ENC1(false), ENC2(false), MOD(false), PRC0(false), PRC1(false), PRC2(false),
		PRC3(false), STT(false), VOX(false), PREPROCESSED(false), LENGTH(false), OFFSET(false), TYPE(false);
		
		boolean requested = false;
		REQUEST(boolean requested) {}
	};
	
	private Set<TokenScheme> tokenSchemes = new LinkedHashSet<TokenScheme>();
	
	/**
	 * Basic empty constructor.
	 */
	public TaskSet() {
		// The flags are shared by all TaskSet instances, so each construction first clears
		// anything an earlier TaskSet set.
		for(REQUEST r : REQUEST.values()) {
			r.requested = false;
		}
		
		for(TASK t : TASK.values()) {
			t.required = false;
		}
	}
	
	/**
	 * Constructor for a TaskSet given a MadamiraConfiguration.
	 * @param config the config
	 */
	public TaskSet(MadamiraConfiguration config) {
		// Clears every shared flag before this configuration sets its own.
		this();
		
		if(config != null) {
			boolean analyzeOnly = false;

			if(config.getOverallVars() != null && config.getOverallVars().isAnalyzeOnly()) {
				analyzeOnly = true;
			}
			
			// Analyze-only needs nothing past morphological analysis; requests are still marked as
			// requested but add no tasks.
			if(analyzeOnly) {
				TASK.MORPH_ANALYSIS.required = true;
			}
			
			if(config.getRequestedOutput() != null) {
				for(ReqVariable var : config.getRequestedOutput().getReqVariable()) {
					if(var.isValue()) {
						String reqType = var.getName();
						
						// The request name is upper-cased first, so "lemma" and "LEMMA" both
						// select LEMMA.
						REQUEST request = REQUEST.valueOf(reqType.toUpperCase());
						
						if(request != null) {
							request.requested = true;
						} else {
							throw new IllegalArgumentException("Unknown request of type :"+reqType);
						}
						
						// Analyze-only mode overrides all requests, so no
						// tasks are added for them here.
						if(!analyzeOnly) {
							switch(request) {
							case PREPROCESSED:
								TASK.PREPROCESSED.required = true;
								// PREPROCESSED output needs only preprocessing, none of the
								// analysis chain.
								continue;
								
							// BPC and NER need the full analysis chain plus TOKAN, since they work
							// on tokenized output.
							case BPC:
								
								TASK.MORPH_ANALYSIS.required = true;
								TASK.DISAMBIG.required = true;
								TASK.COGENT_MODEL.required = true;
								TASK.RERANKER.required = true;
								
								// Since BPC requires TOKAN
								TASK.TOKAN.required = true;
								TASK.BPC.required = true;
								break;
							case NER:
								TASK.MORPH_ANALYSIS.required = true;
								TASK.DISAMBIG.required = true;
								TASK.COGENT_MODEL.required = true;
								TASK.RERANKER.required = true;
								
								// Since NER requires TOKAN
								TASK.TOKAN.required = true;
								TASK.NER.required = true;
								break;
							default:
								TASK.MORPH_ANALYSIS.required = true;
								TASK.DISAMBIG.required = true;
								TASK.COGENT_MODEL.required = true;
								TASK.RERANKER.required = true;
							}
						}
					}
				}
			}
			
			if(!analyzeOnly) {
				boolean egyMode = false;
				
				if(config.getOverallVars() != null) {
					// The dialect must equal "EGY" exactly, including case.
					egyMode = "EGY".equals(config.getOverallVars().getDialect());
				}
				
				if(config.getTokenization() != null) {
					for(Scheme tokScheme : config.getTokenization().getScheme()) {
						tokScheme.getAlias();
						for(Scheme scheme : config.getTokenization().getScheme()) {
							// In EGY mode only BWFORM schemes are used
							if(!egyMode || scheme.getAlias().contains("BWFORM")) {
								// The LinkedHashSet keeps schemes in the order they were added.
								tokenSchemes.add(new TokenScheme(scheme));
							}
						}
					}
				}
				
				// BPC and NER read the D3_BWPOS tokenization, so it is added when it is not
				// configured; this does not happen in EGY mode.
				if(!egyMode && (TASK.BPC.required || TASK.NER.required)) {
					boolean hasD3Pos = false;
					
					for(TokenScheme scheme : tokenSchemes) {
						if("D3_BWPOS".equals(scheme.getAlias())) {
							hasD3Pos = true;
							break;
						}
					}
					
					if(!hasD3Pos) {
						tokenSchemes.add(TokenScheme.create(TokenScheme.SchemeAlias.D3_BWPOS));
					}
				}
				
				// Producing any token scheme requires the whole analysis chain and TOKAN.
				if(!tokenSchemes.isEmpty()) {
					TASK.MORPH_ANALYSIS.required = true;
					TASK.DISAMBIG.required = true;
					TASK.COGENT_MODEL.required = true;
					TASK.RERANKER.required = true;
					TASK.TOKAN.required = true;
				}
			}
		}
	}
	
	/**
	 * Set of all TokenSchemes that were requested.
	 * @return the token scheme tasks
	 */
	public final Set<TokenScheme> getTokenSchemes() {
		// Returns a copy in the same order, so callers cannot change this set.
		return new LinkedHashSet<TokenScheme>(this.tokenSchemes);
	}
	
	/**
	 * Determines if any per-word requests were given, beyond those
	 * that are handled separately (BPC, NER, LENGTH, OFFSET, TYPE and
	 * PREPROCESSED).
	 * @return true if additional per-word requests were given.
	 */
	public static boolean hasRequests() {
		// This reads the shared enum flags, so it reflects the most recently constructed TaskSet.
		boolean result = false;
		
		for(REQUEST r : REQUEST.values()) {
			switch(r) {
				case BPC:
				case NER:
				case LENGTH:
				case OFFSET:
				case TYPE:
				case PREPROCESSED:
					continue;
				default:
					if(r.requested) {
						result = true;
						break;
					}
			}
			
			if(result) break;
		}
		
		return result;
	}
	
	/**
	 * Determines if any token schemes were requested.
	 * @return true if at least one token scheme was requested.
	 */
	public final boolean hasTokenSchemes() {
		return this.tokenSchemes.isEmpty() ? false : true;
	}
}
